/*
 * Makes the view visible when the animation starts, so a view that AnimatorUtils.popUp has set
 * transparent appears as it fades in.
 */
package com.quasaza.chacha.app.util.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PopUpStartListener extends AnimatorListenerAdapter {
    View view;

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }
}
