/*
 * Animator listener that makes every view in views VISIBLE at alpha 0 when the run starts and
 * restores alpha and scale to 1 when it ends.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.List;

class FadeScaleInListener extends AnimatorListenerAdapter {
    /**
     * Must be set to a List of View before the animator runs, as both callbacks cast and iterate
     * it.
     */
    List views;

    @Override
    public void onAnimationEnd(Animator animation) {
        for (View v : (List<View>) views) {
            v.setAlpha(1f);
            v.setScaleX(1f);
            v.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        for (View v : (List<View>) views) {
            v.setVisibility(View.VISIBLE);
            v.setAlpha(0f);
        }
    }
}
