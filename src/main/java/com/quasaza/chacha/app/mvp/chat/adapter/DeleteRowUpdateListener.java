/*
 * Runs on each frame of a row-collapse animation. The animator's value becomes the row height, and
 * the delete-colour view slides from offset toward zero; with offset 200 at fraction 0.25 it sits
 * at 150.
 */
package com.quasaza.chacha.app.mvp.chat.adapter;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class DeleteRowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    NewFriendsSwipeAdapter.ViewHolder holder;
    int offset;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The cast needs an animator that yields Integer values, such as one built with ofInt. Any
        // other value type throws ClassCastException here.
        layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        holder.itemView.setLayoutParams(layoutParams);
        holder.mDeleteColor.setTranslationX(this.offset * (1.0f - valueAnimator.getAnimatedFraction()));
    }
}
