/*
 * When the swipe-off animator starts, it becomes the callback's current animator and the list is
 * redrawn, so SwipeCardDecoration draws its frames.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class AnimatorStartListener extends AnimatorListenerAdapter {
    ValueAnimator animator;
    SwipeCardTouchCallback callback;

    @Override
    public void onAnimationStart(Animator animation) {
        callback.animator = animator;
        callback.recyclerView.invalidate();
    }
}
