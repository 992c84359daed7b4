/*
 * A gallery layout manager with two smooth-scroll entry points. Both scroll with
 * GallerySmoothScroller, so the target item ends centred, and they differ only in the milliseconds
 * each pixel takes.
 */
package common.faceu.view;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.widget.recycleview.GalleryLayoutManager;

public class SmoothScrollLayoutManager extends GalleryLayoutManager {

    /**
     * @param orientation RecyclerView 的滚动方向
     */
    public SmoothScrollLayoutManager(int orientation) {
        super(orientation);
    }

    /**
     * Ignores RecyclerView.State, so callers can invoke it directly with just the RecyclerView and
     * a position.
     */
    public void smoothScrollToPositionSlowly(RecyclerView recyclerView, int position){
        final GallerySmoothScroller smoothScroller = new GallerySmoothScroller(recyclerView.getContext()) {

            /**
             * 滚动每个像素所需的时间
             * @param displayMetrics DisplayMetrics
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At a densityDpi of 480 this gives about 0.0002 ms per pixel.
                return 0.1f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final GallerySmoothScroller smoothScroller = new GallerySmoothScroller(recyclerView.getContext()) {

            /**
             * 滚动每个像素所需的时间
             * @param displayMetrics DisplayMetrics
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At a densityDpi of 480 this gives 0.3125 ms per pixel, so a 1000 px scroll takes
                // about 313 ms before deceleration is applied.
                return 150f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
