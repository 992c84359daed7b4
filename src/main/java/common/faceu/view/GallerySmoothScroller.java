/*
 * A smooth scroller that settles its target item centred in the RecyclerView, not aligned to an
 * edge. When the target view is found, it compares the item's centre, counting decorations and
 * margins, with the centre of the padded area on each axis. It then replaces the scroll action
 * with one decelerating move over the straight-line distance. An axis that cannot scroll
 * contributes 0. The scroll speed comes from calculateSpeedPerPixel, which
 * SmoothScrollLayoutManager overrides.
 */
package common.faceu.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class GallerySmoothScroller  extends LinearSmoothScroller {


    public GallerySmoothScroller(Context context) {
        super(context);
    }


    /**
     * 计算水平方向的偏移量
     *
     * @param targetView
     * @return 返回照片水平方向偏移的位置的距离
     */
    public int getHorizontalOffset(View targetView) {
        // The result is positive when the item sits left of centre. With zero padding, a width of
        // 1000 and an item spanning 100 to 300, the centre is 500 and the item centre is 200, so
        // the result is 300.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Returns 0 without a layout manager or for a list that only scrolls vertically, so that
        // axis does not move.
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) return 0;
        // The cast requires the child to carry RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();
        //target(目标照片)经过装饰后的距离左边的距离
        int left = layoutManager.getDecoratedLeft(targetView) - layoutParams.leftMargin;
        //target(目标照片)经过装饰后的距离右边的距离
        int right = layoutManager.getDecoratedRight(targetView) + layoutParams.rightMargin;
        //target(目标照片)的中心
        int targetCenter = left + (int) ((right - left) / 2.0f);
        //RecyclerView的开始位置
        int startX = layoutManager.getPaddingLeft();
        //RecyclerView的终点位置
        int endX = layoutManager.getWidth() - layoutManager.getPaddingRight();
        //RecyclerView的中心
        int pos = startX + (int) ((endX - startX) / 2.0f);

        //返回滑动距离
        return pos - targetCenter;
    }


    /**
     * 计算垂直方向的偏移量
     *
     * @param targetView
     * @return 返回照片垂直方向偏移的位置的距离
     */
    public int getVerticalOffset(View targetView) {
        // The same centring sum as the horizontal offset, using top and bottom padding and height.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) return 0;
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();
        //target(目标照片)经过装饰后的距离上边的距离
        int top = layoutManager.getDecoratedTop(targetView) - layoutParams.topMargin;
        //target(目标照片)经过装饰后的距离下边的距离
        int bottom = layoutManager.getDecoratedBottom(targetView) + layoutParams.bottomMargin;
        //target(目标照片)的中心
        int targetCenter = top + (int) ((bottom - top) / 2.0f);
        //RecyclerView的开始位置
        int startX = layoutManager.getPaddingTop();
        //RecyclerView的终点位置
        int endX = layoutManager.getHeight() - layoutManager.getPaddingBottom();
        //RecyclerView的中心
        int pos = startX + (int) ((endX - startX) / 2.0f);
        //返回滑动距离

        return pos - targetCenter;

    }





    /**
     * 此阶段会把滚动的目标返回,可以做动画加速
     * @param targetView  匹配目标
     * @param state
     * @param action      根据目标计算的滚动动作
     */
    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {

        //获取完成滚动Delta x Delta y
        final int dx = getHorizontalOffset(targetView);
        // In a one-axis layout one of dx and dy is always 0, so the distance reduces to the other
        // one's size.
        final int dy = getVerticalOffset(targetView);
        //原点到dx dy的距离
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        //计算滚动完成从开始计算动画所需要的时间
        final int time = calculateTimeForDeceleration(distance);
        // When the distance gives a 0 ms duration, for example because the item is already
        // centred, the action is left unchanged.
        if (time > 0) {
            // The offsets measure how far the item must move, while a scroll delta moves content
            // the opposite way, hence the negation. The earlier example of 300 becomes -300, which
            // shifts the item right to the centre.
            action.update(-dx, -dy, time, mDecelerateInterpolator);
        }
    }


}
