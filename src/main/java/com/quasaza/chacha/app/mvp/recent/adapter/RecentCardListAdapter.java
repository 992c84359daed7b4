/*
 * Lists recent cards as CommonCardViewHolder items, each bound to its card's user together with
 * one shared callback. setCards replaces everything and redraws the whole list, while appendCards
 * adds items at the end and reports only the inserted range.
 */
package com.quasaza.chacha.app.mvp.recent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.widget.card.CommonCardViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentCardListAdapter extends RecyclerView.Adapter<CommonCardViewHolder> {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private List<RecentCardItem> cardItems;
    private CommonCardViewHolder.Callback callback;

    public RecentCardListAdapter() {
        cardItems = new ArrayList<>();
    }

    /**
     * New items are reported as a range that starts at the old size: with 8 items and 4 appended,
     * positions 8 to 11 are inserted.
     */
    public void appendCards(List<RecentCardItem> more) {
        int size = cardItems.size();
        cardItems.addAll(more);
        logger.debug("loadMore:more ={},total = {}", more.size(), cardItems.size());
        notifyItemRangeInserted(size, more.size());
    }

    @Override
    public void onBindViewHolder(@NonNull CommonCardViewHolder holder, int position) {
        RecentCardItem item = cardItems.get(position);
        // Every item is bound with the same fixed flag values; only the user changes from row to
        // row.
        holder.bindCardUser(item.getNearbyCardUser(), callback, false, true, true, false, false, false);
    }

    @NonNull
    @Override
    public CommonCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558631, parent, false);
        // Adds 16dp of horizontal padding, converted to pixels, and no vertical padding to each
        // inflated card.
        view.setPadding(DensityUtil.dpToPx(16f),
                0, DensityUtil.dpToPx(16f), 0);
        return new CommonCardViewHolder(view);
    }

    public void setCards(List<RecentCardItem> data) {
        cardItems.clear();
        cardItems.addAll(data);
        logger.debug("refresh:{}", cardItems.size());
        // A full refresh is needed because the whole list was replaced, not just added to.
        notifyDataSetChanged();
    }

    /**
     * The callback is passed in at bind time, so rows that were bound before this call received
     * the previous value.
     */
    public void setCallback(CommonCardViewHolder.Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty.
        return cardItems == null ? 0 : cardItems.size();
    }
}
