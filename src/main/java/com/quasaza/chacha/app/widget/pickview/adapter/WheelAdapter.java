package com.quasaza.chacha.app.widget.pickview.adapter;

/**
 * The items a WheelView shows: their count, the item at a position (its toString is drawn), and
 * the position of an item.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
