/*
 * Shows one page of gifts as a four-column grid of GiftItemView cells, with overscroll effects
 * off; update hands the page's list and the item click listener to its adapter.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.mvp.common.adapter.BaseTypeRecyclerAdpater;
import com.quasaza.chacha.app.mvp.common.adapter.RecyclerViewItem;
import com.quasaza.chacha.app.mvp.common.adapter.SingleTypeRecyclerAdpater;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftInfo;

import java.util.List;

public class GiftPageItemView extends RecyclerView implements RecyclerViewItem<List<GiftInfo>, BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo>> {
    SingleTypeRecyclerAdpater mAdpater;

    public GiftPageItemView(@NonNull Context context) {
        this(context, null);
    }

    public GiftPageItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        setLayoutManager(gridLayoutManager);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mAdpater = new SingleTypeRecyclerAdpater<>(getContext(), GiftItemView.class);
        setAdapter(mAdpater);
    }

    @Override
    public void update(List<GiftInfo> data, int otherData, BaseTypeRecyclerAdpater.OnItemClickListener<GiftInfo> itemClickListener) {
        // The listener comes in as the third argument; GiftTableView sets its click dispatcher,
        // which has this type, as its adapter's additional data. The middle argument is unused
        // here.
        mAdpater.setOnItemClickListener(itemClickListener);
        mAdpater.addData(data);
    }
}
