package com.quasaza.chacha.app.util.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Same as PopUpStartListener: the view becomes visible when the animation starts.
 */
class ShowOnAnimationStartListener extends AnimatorListenerAdapter {
    View view;

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The view is left as the animation put it.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
