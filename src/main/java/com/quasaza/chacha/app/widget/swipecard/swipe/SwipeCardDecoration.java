/*
 * Lets the callback's running animator draw the top card: onDraw feeds its current offset to
 * handleSwipe, and onDrawOver keeps requesting redraws until it stops.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

class SwipeCardDecoration extends RecyclerView.ItemDecoration{
    SwipeCardTouchCallback callback;
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (null!=callback.animator&&callback.animator.isStarted()){
            // The animated value is a fraction of the list width; for example, 1.5 on a 1080-pixel
            // list gives dX 1620.
            float dX = (Float)callback.animator.getAnimatedValue()*parent.getWidth();
            callback.handleSwipe(parent,callback.getTopViewHolder(),dX,0,1,false);
        }
    }
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (null!=callback.animator&&callback.animator.isStarted()){
            parent.invalidate();
        }
    }
}
