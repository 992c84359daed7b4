/*
 * Animator listener that makes every view in views VISIBLE at the start and resets X and Y scale
 * to 1 at the end, leaving alpha and translation alone.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.List;

class ShowScaleListener extends AnimatorListenerAdapter {
    List views;

    @Override
    public void onAnimationStart(Animator animation) {
        for (View v : (List<View>) views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (View v : (List<View>) views) {
            v.setScaleX(1f);
            v.setScaleY(1f);
        }
    }
}
