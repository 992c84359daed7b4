/*
 * Shows media items in a grid where each tap checks or unchecks an item, sharing one
 * SelectedItemCollection with its caller. setMediaItems supplies the items. Each bind sizes the
 * cell, hands it the item and this adapter as its click listener, then sets its check state from
 * the collection. A tap removes a selected item, or adds an unselected one if the collection
 * reports no IncapableCause. Either change redraws every cell and then tells the
 * CheckStateListener.
 */
package com.quasaza.chacha.app.mvp.photoselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.photoselector.SelectionConfig;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.helper.IncapableCause;
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGrid;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MediaItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MediaGrid.OnMediaGridClickListener{
    /**
     * Keeps the caller's list by reference; getItemCount also copes with null, returning zero.
     */
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Cell width in pixels, cached; zero means not yet computed.
     */
    private int itemSize;
    private RecyclerView recyclerView;
    private CheckStateListener checkStateListener;
    private SelectionConfig selectionConfig;
    /**
     * Shared with the caller, which sees every add and remove made here.
     */
    private final SelectedItemCollection selectedItems;

    public MediaItemAdapter(SelectedItemCollection selectedItems,RecyclerView recyclerView){
        selectionConfig = SelectionConfig.getInstance();
        this.selectedItems = selectedItems;
        this.recyclerView = recyclerView;
    }

    /**
     * The cause is passed to IncapableCause.show before returning, and a null cause means the item
     * may be added.
     */
    private boolean isSelectable(Context context, MediaItem item){
        IncapableCause cause = selectedItems.getSelectionCause(item);
        IncapableCause.show(context,cause);
        return cause == null;
    }

    /**
     * Needs the RecyclerView to have a GridLayoutManager, or the cast fails. For example, a 1080
     * px screen, 4 spans and a spacing of 4 px give (1080 - 4 * 3) / 4 = 267 px. That is then
     * multiplied by thumbnailScale and kept as an int, dropping any fraction. If the result is 0,
     * it is worked out again on the next call.
     */
    private int getItemWidth(Context context) {
        if (itemSize == 0) {
            // computed once from the screen width, grid spacing and span count
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int availableWidth = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing) * (spanCount - 1);
            itemSize = availableWidth / spanCount;
            itemSize *= selectionConfig.thumbnailScale;}

        return itemSize;
    }

    /**
     * Redraws every cell, not just the one tapped, because filling or freeing the last slot
     * changes whether other cells can be checked.
     */
    private void notifyCheckStateChanged() {
        notifyDataSetChanged();
        if (checkStateListener != null) {
            checkStateListener.onCheckStateChanged();
        }
    }

    /**
     * Three states: a selected item is checked and enabled; when the collection is full, every
     * unselected item is unchecked and disabled; otherwise the item is unchecked but can be
     * checked.
     */
    private void updateGridState(MediaItem item, MediaGrid mediaGrid){
        if (selectedItems.contains(item)) {
            mediaGrid.setCheckEnabled(true);
            mediaGrid.setChecked(true);
        } else if (selectedItems.isFull()) {
            mediaGrid.setCheckEnabled(false);
            mediaGrid.setChecked(false);
        } else {
            mediaGrid.setCheckEnabled(true);
            mediaGrid.setChecked(false);
        }
    }

    /**
     * Toggles the item. Removing needs no check, but adding goes through isSelectable, and a
     * rejected item leaves the collection and the grid unchanged.
     */
    @Override
    public void onMediaGridClick(View imageView, MediaItem item, RecyclerView.ViewHolder viewHolder) {
        if (selectedItems.contains(item)) {
            selectedItems.removeItem(item);
            notifyCheckStateChanged();
        } else if (isSelectable(viewHolder.itemView.getContext(),item)) {
            selectedItems.addItem(item);
            notifyCheckStateChanged();
        }
    }

    /**
     * Redraws the grid with the new items.
     */
    public void setMediaItems(List<MediaItem> mediaItems){
        this.mediaItems = mediaItems;
        notifyDataSetChanged();
    }

    public void setCheckStateListener(CheckStateListener checkStateListener){
        this.checkStateListener = checkStateListener;
    }

    @Override
    public int getItemCount() {
        return mediaItems == null ? 0 : mediaItems.size();
    }

    /**
     * Returns the same type for every position, so all cells share one pool of holders.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Pre-bind info (cell size and holder) is set before the media so the grid has its size when
     * it shows the item; the check state comes last and always from the collection, never from the
     * recycled view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        MediaViewHolder vh = (MediaViewHolder) holder;
        MediaItem item = mediaItems.get(position);
        vh.mediaGrid.setPreBindInfo(new MediaGrid.PreBindInfo(
                getItemWidth(vh.mediaGrid.getContext()), null, holder
        ));
        vh.mediaGrid.setMedia(item);
        vh.mediaGrid.setOnMediaGridClickListener(this);
        updateGridState(item,vh.mediaGrid);

    }

    /**
     * The layout's root view must be a MediaGrid, because MediaViewHolder casts it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_grid,parent,false);
        return new MediaViewHolder(view);
    }

    public interface CheckStateListener{
        public void onCheckStateChanged();
    }

    public interface OnMediaClickListener{

    }

    /**
     * The item view itself is the grid cell, so no child lookup is needed.
     */
    private static class MediaViewHolder extends RecyclerView.ViewHolder{
        private MediaGrid mediaGrid;
        MediaViewHolder(View itemView) {
            super(itemView);
            mediaGrid = (MediaGrid)itemView;
        }
    }
}
