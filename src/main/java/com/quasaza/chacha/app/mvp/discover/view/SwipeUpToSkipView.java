/*
 * Shows a shimmering swipe-up hint for a limited time. startAnimation resets the offset, shows the
 * root, pulses the hint layout and starts the shimmer. It then posts hideTask on a Handler bound
 * to the constructing thread's looper, which fades the hint and hides the root three seconds
 * later. Restarting cancels the pending task first, so the three-second timer starts over.
 * stopAnimation and destroy end the shimmer, hide the view and cancel the timer.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;

import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.widget.ShimmerFrameLayout;
import com.quasaza.chacha.databinding.StubDiscoverSwipeUpToSkipBinding;

public class SwipeUpToSkipView implements BaseDiscoverView {
    private final StubDiscoverSwipeUpToSkipBinding binding;
    private View rootView;
    private Handler handler;
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (binding.hintLayout.getVisibility() == View.VISIBLE) {
                DiscoverAnimationHelper.getInstance().fadeOutHide(binding.hintLayout);
            }
            rootView.setVisibility(View.GONE);
        }
    };

    public SwipeUpToSkipView(View rootView) {
        this.rootView = rootView;
        binding = StubDiscoverSwipeUpToSkipBinding.bind(rootView);
        handler = new Handler();
        binding.shimmerLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_270);
        binding.shimmerLayout.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);
        // Places the hint at 56.5% of screen height, so on a 2000px-tall screen its top margin is
        // 1130px.
        int rightMarginTop = (int) (WindowUtil.getScreenHeight() * 0.565);
        MarginUtil.setMargins(binding.hintLayout, 0, rightMarginTop, 0, 0);
    }

    public void setTranslationOffset(float offset) {
        if (rootView == null) {
            return;
        }
        // The offset is negated, so a positive value moves the view upward.
        rootView.setTranslationY(-offset);
    }

    public void stopAnimation() {
        binding.shimmerLayout.stopShimmerAnimation();
        rootView.setVisibility(View.GONE);
        setTranslationOffset(0F);
        handler.removeCallbacks(hideTask);
    }

    @Override
    public void destroy() {
        stopAnimation();
        rootView = null;
        hideTask = null;
    }

    public void startAnimation() {
        setTranslationOffset(0F);
        rootView.setVisibility(View.VISIBLE);
        DiscoverAnimationHelper.getInstance().pulseView(binding.hintLayout);
        binding.shimmerLayout.startShimmerAnimation();
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 3000L);
    }
}
