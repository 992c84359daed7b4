package com.quasaza.chacha.app.widget.recycleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The store and list screens' header/footer wrapper: a SmartRecyclerAdapter.
 */
@SuppressWarnings("rawtypes")
public class HeaderAdapterWrapper extends SmartRecyclerAdapter {

    public HeaderAdapterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void addHeader(View view) {
        addHeaderView(view);
    }
}
