/*
 * Hides a view when its animation ends, puts its translation, scale and alpha back to their
 * defaults, and then passes the end event to the optional callback.
 */
package com.quasaza.chacha.app.util.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GoneAndResetOnEndListener extends AnimatorListenerAdapter {
    View view;
    AnimatorUtils.Listener listener;

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.GONE);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setAlpha(1);

        if (listener != null) {
            listener.onAnimationEnd(animator);
        }
    }
}
