/*
 * Base for list adapters with swipeable rows. getView creates a row through createView only when
 * no view is offered for reuse. It then passes the row to the SwipeItemManager and lets the
 * subclass fill it through bindView.
 */
package com.quasaza.chacha.app.widget.recycleview.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quasaza.chacha.app.widget.recycleview.swipe.manager.SwipeItemManager;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeAdapterInterface;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeItemMangerInterface;

public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {
    protected SwipeItemManager itemManager = new SwipeItemManager(this);


    /**
     * Final so every row goes through the manager; subclasses customize only through createView
     * and bindView.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = createView(position, parent);
        } else {
            v = convertView;
        }

        // The row reaches the manager before bindView, so subclass code runs on a view the manager
        // already has at this position.
        itemManager.bind(v, position);
        bindView(position, v);
        return v;
    }

    /**
     * Called only when no convertView is offered; the views it returns are later reused for other
     * positions.
     */
    public abstract View createView(int position, ViewGroup parent);

    /**
     * @param position position in listview
     * @param view     contentView of cell
     */
    public abstract void bindView(int position, View view);
}
