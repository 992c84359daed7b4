package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides VISIBLE views out to the right while fading them: at fraction f each moves f times its
 * width and gets alpha 1 − f. Views that are not VISIBLE are skipped.
 */
class SlideOutRightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    View[] views;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = animation.getAnimatedFraction();
        float curAlpha = 1 - value; // 从1到0渐变
        for (View v: views) {
            if (v.getVisibility() == View.VISIBLE) {
                float tx = v.getWidth() * value;
                v.setAlpha(curAlpha);
                v.setTranslationX(tx);
            }
        }
    }
}
