package com.quasaza.chacha.app.widget.recycleview.swipe.manager;

import android.view.View;

import com.quasaza.chacha.app.widget.recycleview.swipe.SimpleSwipeListener;
import com.quasaza.chacha.app.widget.recycleview.swipe.SwipeLayout;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeAdapterInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps at most one row of a list open: opening a row closes the others. Rows are recycled, so
 * the listener is attached once per SwipeLayout and reads the layout's current state.
 */
public class SwipeItemManager {

    private final SwipeAdapterInterface adapter;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemManager(SwipeAdapterInterface adapter) {
        this.adapter = adapter;
    }

    /**
     * Finds the row's SwipeLayout by the id the adapter gives for this position; a row without one
     * is left alone.
     */
    public void bind(View itemView, int position) {
        int resId = adapter.getSwipeLayoutResourceId(position);
        View view = itemView.findViewById(resId);
        if (!(view instanceof SwipeLayout)) {
            return;
        }
        SwipeLayout swipeLayout = (SwipeLayout) view;
        if (swipeLayout.getTag(resId) == null) {
            swipeLayout.addSwipeListener(new OpenListener());
            swipeLayout.setTag(resId, Boolean.TRUE);
        }
        shownLayouts.add(swipeLayout);
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }

    public void closeAllExcept(SwipeLayout except) {
        for (SwipeLayout layout : shownLayouts) {
            if (layout != except) {
                layout.close();
            }
        }
    }

    public void removeShownLayout(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    private class OpenListener extends SimpleSwipeListener {
        @Override
        public void onLayoutStart(SwipeLayout layout) {
            closeAllExcept(layout);
        }
    }
}
