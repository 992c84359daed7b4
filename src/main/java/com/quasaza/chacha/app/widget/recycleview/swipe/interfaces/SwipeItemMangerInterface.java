package com.quasaza.chacha.app.widget.recycleview.swipe.interfaces;

import com.quasaza.chacha.app.widget.recycleview.swipe.SwipeLayout;

/**
 * What a swipe adapter offers its callers about the open rows: at most one stays open, the others
 * are closed on demand.
 */
public interface SwipeItemMangerInterface {
    void closeAllItems();

    void closeAllExcept(SwipeLayout layout);
}
