/*
 * Animator listener that shows each view one full width to the right at the start, then restores
 * alpha 1 and zero X translation at the end.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideInRightListener extends AnimatorListenerAdapter {
    View[] views;

    @Override
    public void onAnimationEnd(Animator animation) {
        for (View v: views) {
            v.setAlpha(1f);
            v.setTranslationX(0f);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (View v: views) {
            v.setVisibility(View.VISIBLE);
            v.setTranslationX(v.getWidth());
        }
    }
}
