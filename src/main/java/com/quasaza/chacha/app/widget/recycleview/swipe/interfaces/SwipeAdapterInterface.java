package com.quasaza.chacha.app.widget.recycleview.swipe.interfaces;

/**
 * An adapter whose rows hold a SwipeLayout; the item manager asks it which view of a row that is.
 */
public interface SwipeAdapterInterface {
    /**
     * The id of the row's SwipeLayout at this position.
     */
    int getSwipeLayoutResourceId(int position);
}
