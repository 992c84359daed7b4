/*
 * At the end of an animated swipe, reports the stored holder and direction (kept in position)
 * through the callback's onSwiped, which forwards it to SwipeCallback.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

class SwipeEndListener extends AnimatorListenerAdapter {
    RecyclerView.ViewHolder viewHolder;
    int position;
    SwipeCardTouchCallback callback;

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onSwiped(viewHolder, position);
    }
}
