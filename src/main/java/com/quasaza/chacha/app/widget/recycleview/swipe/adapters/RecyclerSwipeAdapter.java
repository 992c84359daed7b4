/*
 * Base for RecyclerView adapters with swipeable rows. It only creates a SwipeItemManager for this
 * adapter and exposes it as a public field, with no binding logic of its own.
 */
package com.quasaza.chacha.app.widget.recycleview.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.widget.recycleview.swipe.manager.SwipeItemManager;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeAdapterInterface;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeItemMangerInterface;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements SwipeItemMangerInterface, SwipeAdapterInterface {
    public SwipeItemManager itemManager = new SwipeItemManager(this);
}
