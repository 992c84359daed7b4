/*
 * Animator listener that shows views offsetY below their place at the start, and at the end
 * returns them to 0 with alpha set to endAlpha, which as an unset float field is 0.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.List;

class SlideUpFadeListener extends AnimatorListenerAdapter {
    List views;
    int offsetY;
    float endAlpha;

    @Override
    public void onAnimationEnd(Animator animation) {
        for (View v : (List<View>) views) {
            v.setAlpha(endAlpha);
            v.setTranslationY(0f);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (View v : (List<View>) views) {
            v.setVisibility(View.VISIBLE);
            v.setTranslationY(offsetY);
        }
    }
}
