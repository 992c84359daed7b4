/*
 * Makes ArrayAdapter rows swipeable. Each row view built by ArrayAdapter is passed, with its
 * position, to a SwipeItemManager created for this adapter before being returned.
 */
package com.quasaza.chacha.app.widget.recycleview.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quasaza.chacha.app.widget.recycleview.swipe.manager.SwipeItemManager;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeAdapterInterface;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeItemMangerInterface;

public abstract class ArraySwipeAdapter<T> extends ArrayAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {
    private SwipeItemManager itemManager = new SwipeItemManager(this);

    protected ArraySwipeAdapter() {
        super(null, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // Runs for reused views too, so the manager always gets the row's current position.
        itemManager.bind(v, position);
        return v;
    }
}
