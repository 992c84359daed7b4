/*
 * Slides views in from the right: each frame sets alpha to the fraction and X translation to width
 * × (1 − fraction), so a 200 px view at 0.25 sits 150 px right.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.ValueAnimator;
import android.view.View;

class SlideInRightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    View[] views;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = animation.getAnimatedFraction();
        for (View v: views) {
            float tx = v.getWidth() * (1 - value);
            v.setAlpha(value);
            v.setTranslationX(tx);
        }
    }
}
