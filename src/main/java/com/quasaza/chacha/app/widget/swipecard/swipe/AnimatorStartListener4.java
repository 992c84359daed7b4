/*
 * When the left guide swing starts, it replaces the right swing as the callback's current animator
 * and the list is redrawn for SwipeCardDecoration.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class AnimatorStartListener4 extends AnimatorListenerAdapter {
    ValueAnimator animator;
    SwipeCardTouchCallback callback;

    @Override
    public void onAnimationStart(Animator animation) {
        callback.animator = animator;
        callback.recyclerView.invalidate();
    }
}
