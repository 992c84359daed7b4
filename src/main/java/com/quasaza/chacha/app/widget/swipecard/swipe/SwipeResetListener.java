/*
 * When an animation ends, looks up the current top card and resets it and the side views through
 * clearView; with no bound top card, nothing is reset.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeResetListener extends AnimatorListenerAdapter {
    SwipeCardTouchCallback callback;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (null!=callback.getTopViewHolder()){
            callback.clearView(callback.recyclerView,callback.getTopViewHolder());
        }
    }
}
