package com.quasaza.chacha.app.widget.recycleview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The dashboard's header/footer wrapper: a SmartRecyclerAdapter.
 */
@SuppressWarnings("rawtypes")
public class HeaderFooterAdapter extends SmartRecyclerAdapter {

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
