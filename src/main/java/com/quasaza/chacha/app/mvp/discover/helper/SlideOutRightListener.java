/*
 * Animator listener that, at the end, hides each view and resets X translation to 0 and alpha to 1
 * so it can be shown again in place.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideOutRightListener extends AnimatorListenerAdapter {
    View[] views;

    @Override
    public void onAnimationEnd(Animator animation) {
        for (View v: views) {
            v.setVisibility(View.GONE);
            v.setTranslationX(0f);
            v.setAlpha(1f);
        }
    }
}
