/*
 * A RecyclerView that damps vertical flings. While deciding on interception, it asks ancestors not
 * to intercept once the gesture is mostly horizontal and moving left. Distances add up from the
 * down event onward, so the test uses the whole gesture, not a single move.
 */
package com.quasaza.chacha.app.widget.recycleview.swipe;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecycleView extends RecyclerView {
    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    protected SwipeRecycleView() {
        super(null);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Vertical fling speed is cut to 70%: 2000 px/s becomes 1400. Horizontal speed is
        // unchanged.
        return super.fling(velocityX, (int) (velocityY * 0.7));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart at each down event so that an earlier gesture never affects the
                // direction test.
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute steps are summed, so back-and-forth motion still counts toward that
                // axis's total.
                totalDx = totalDx + Math.abs(x - lastX);
                totalDy = totalDy + Math.abs(y - lastY);
                float dx = x - lastX;
                if (totalDx > totalDy) {
                    if (dx < 0) {// 左滑的时候 自己拦截
                        // Asks the parent chain not to intercept; this view's own decision is
                        // still made by super below.
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
