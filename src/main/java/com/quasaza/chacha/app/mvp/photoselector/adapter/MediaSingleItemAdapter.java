/*
 * Shows media items in a grid where only one can be chosen at a time, sharing a
 * SelectedItemCollection with its caller. Each bind sizes the cell, hands it the item and this
 * adapter as its click listener, then marks it checked if the collection holds it. Tapping the
 * chosen item removes it. Tapping any other item clears the collection and adds that one. Either
 * change redraws the grid and then tells the CheckStateListener.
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
import com.quasaza.chacha.app.mvp.photoselector.helper.SelectedItemCollection;
import com.quasaza.chacha.app.mvp.photoselector.view.MediaSingleGrid;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MediaSingleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MediaSingleGrid.OnMediaGridClickListener{
    /**
     * The caller's list is kept by reference, and a null list gives an item count of zero.
     */
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Cached cell width in pixels; zero means not computed yet.
     */
    private int itemSize;
    private RecyclerView recyclerView;
    private CheckStateListener checkStateListener;
    private SelectionConfig selectionConfig;
    private final SelectedItemCollection selectedItems;

    public MediaSingleItemAdapter(SelectedItemCollection selectedItems,RecyclerView recyclerView){
        selectionConfig = SelectionConfig.getInstance();
        this.selectedItems = selectedItems;
        this.recyclerView = recyclerView;
    }

    /**
     * Requires a GridLayoutManager. For example, with a 720 px screen, 3 spans and 6 px spacing,
     * the width is (720 - 6 * 2) / 3 = 236 px. That value is then scaled by thumbnailScale and
     * truncated to an int. A result of zero is recomputed on the next call.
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
     * A full redraw is needed because choosing a new item unchecks the one chosen before, which
     * may be in another cell.
     */
    private void notifyCheckStateChanged() {
        notifyDataSetChanged();
        if (checkStateListener != null) {
            checkStateListener.onCheckStateChanged();
        }
    }

    /**
     * Every cell stays enabled, since choosing a new item replaces the old one instead of being
     * blocked.
     */
    private void updateGridState(MediaItem item, MediaSingleGrid mediaGrid){
        if (selectedItems.contains(item)) {
            mediaGrid.setCheckEnabled(true);
            mediaGrid.setChecked(true);
        } else {
            mediaGrid.setCheckEnabled(true);
            mediaGrid.setChecked(false);
        }
    }

    /**
     * Tapping the chosen item unselects it. Otherwise the collection is cleared before adding, so
     * the tapped item becomes the only one. No selectability check is made here.
     */
    @Override
    public void onMediaGridClick(View imageView, MediaItem item, RecyclerView.ViewHolder viewHolder) {
        if (selectedItems.contains(item)) {
            selectedItems.removeItem(item);
            notifyCheckStateChanged();
        } else {
            selectedItems.clear();
            selectedItems.addItem(item);
            notifyCheckStateChanged();
        }
    }

    /**
     * Redraws the grid with the given list.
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
     * One constant type for every position, so all cells share one pool of holders.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Sets the cell size before the media, then takes the checked state from the collection, so a
     * recycled cell never keeps its old mark.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        MediaViewHolder vh = (MediaViewHolder) holder;
        MediaItem item = mediaItems.get(position);
        vh.mediaGrid.setPreBindInfo(new MediaSingleGrid.PreBindInfo(
                getItemWidth(vh.mediaGrid.getContext()), null, holder
        ));
        vh.mediaGrid.setMedia(item);
        vh.mediaGrid.setOnMediaGridClickListener(this);
        updateGridState(item,vh.mediaGrid);

    }

    /**
     * The root of the single-grid layout must be a MediaSingleGrid, because the holder casts it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_single_grid,parent,false);
        return new MediaViewHolder(view);
    }

    public interface CheckStateListener{
        public void onCheckStateChanged();
    }

    public interface OnMediaClickListener{

    }

    /**
     * The item view is itself the grid cell.
     */
    private static class MediaViewHolder extends RecyclerView.ViewHolder{
        private MediaSingleGrid mediaGrid;
        MediaViewHolder(View itemView) {
            super(itemView);
            mediaGrid = (MediaSingleGrid) itemView;
        }
    }
}
