package com.quasaza.chacha.app.widget.recycleview.swipe.adapter;

import android.support.v7.widget.RecyclerView;

import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeAdapterInterface;
import com.quasaza.chacha.app.widget.recycleview.swipe.manager.SwipeItemManager;

/**
 * A list adapter whose rows hold a SwipeLayout; subclasses bind each row through itemManager so
 * that only one row stays open.
 */
public abstract class SwipeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeAdapterInterface {

    protected SwipeItemManager itemManager = new SwipeItemManager(this);

    /**
     * The id of the row's SwipeLayout at this position.
     */
    @Override
    public abstract int getSwipeLayoutResourceId(int position);
}
