package com.quasaza.chacha.app.modules.carddiscover.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for a card swipe: progress while dragging, the last card swiped away, and the swiped item
 * with its direction.
 */
public interface OnSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction, boolean isFull);
    void onSwipedClear();
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);
}
