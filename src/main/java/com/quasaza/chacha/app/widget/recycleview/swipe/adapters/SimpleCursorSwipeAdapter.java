/*
 * Makes SimpleCursorAdapter rows swipeable. Each row view built from the cursor is passed, with
 * its position, to a SwipeItemManager created for this adapter before being returned.
 */
package com.quasaza.chacha.app.widget.recycleview.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.quasaza.chacha.app.widget.recycleview.swipe.manager.SwipeItemManager;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeAdapterInterface;
import com.quasaza.chacha.app.widget.recycleview.swipe.interfaces.SwipeItemMangerInterface;

public abstract class SimpleCursorSwipeAdapter extends SimpleCursorAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {
    private SwipeItemManager itemManager = new SwipeItemManager(this);

    protected SimpleCursorSwipeAdapter() {
        super(null, 0, null, null, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // Runs for reused views too, so the manager always gets the row's current position.
        itemManager.bind(v, position);
        return v;
    }
}
