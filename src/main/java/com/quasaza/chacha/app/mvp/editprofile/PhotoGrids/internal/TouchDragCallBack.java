/*
 * Configures ItemTouchHelper for the photo grid: items can be dragged in any direction, are never
 * swiped, and drags start only through startDrag. Each move between two photo cells reorders the
 * adapter's photo list and reports the change through the layout. When a drag starts, the held
 * cell shows a tinted mask. When it ends, the whole adapter is rebound after a post, which clears
 * that mask and refreshes the index labels that moves leave out of date. Drag start and end are
 * also reported to an optional DragListener.
 */
package com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.internal;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.DragAblePhotoLayout;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * It extends the callback class(can be referred as listener).
 */
public class TouchDragCallBack extends ItemTouchHelper.Callback {
    private static final Logger LOGGER = LoggerFactory.getLogger("TouchDragCallBack");
    private PhotosGridAdapter adapter;
    private DragAblePhotoLayout layout;
    private int swipeFlags, dragFlags;

    private boolean dragging;


    private DragListener dragListener;

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface DragListener {
        void onDragStateChanged(boolean dragging);

        void onSelectionChanged(boolean selected);

        void onDragFinished();
    }

    public TouchDragCallBack(PhotosGridAdapter adapter, DragAblePhotoLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    /*
            drag in all four directions, swipe disabled.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        }

        // Whatever the layout manager, the result is drag in all four directions and no swipe.
        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false makes the layout's long-press listener the only way to start a drag, and
        // that listener can refuse while removals are marked or when the cell is an add cell.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView
            , RecyclerView.ViewHolder srcVH, RecyclerView.ViewHolder targetVH) {

        int srcPos = srcVH.getAdapterPosition(), tagPos = targetVH.getAdapterPosition();
        // Moves are applied only between two photo cells, so an add cell never swaps into the
        // photo range.
        if (adapter.getItemViewType(srcPos) == PhotosGridAdapter.TYPE_DEFAULT_ITEM
                && adapter.getItemViewType(tagPos) == PhotosGridAdapter.TYPE_DEFAULT_ITEM) {
            // record data
            List<MediaItem> photos = adapter.getPhotos();
            // Removing then inserting shifts the cells in between; for example, [A, B, C] with src
            // 0 and target 2 becomes [B, C, A].
            photos.add(tagPos, photos.remove(srcPos));
            // notify change
            adapter.notifyItemMoved(srcPos, tagPos);
            layout.notifyPhotosChanged();
        }
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder
            , float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder
            , float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        dragging = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // for swipe . disabled

    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        LOGGER.debug("onSelectedChanged: viewHolder @{},actionState = {}",
                viewHolder == null ? null : viewHolder.getAdapterPosition(), actionState);
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            if (dragListener != null) {
                dragListener.onSelectionChanged(true);
            }
        }

        // prepare for drag/drop.
        if (viewHolder instanceof PhotosGridAdapter.ItemViewHolder && ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            PhotosGridAdapter.ItemViewHolder h;
            h = (PhotosGridAdapter.ItemViewHolder) viewHolder;
            // The tint stays on the held cell until the rebind after the drop sets the mask back
            // to GONE.
            h.maskView.setBackgroundResource((R.color.background_InkPurple50));
            h.maskView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // remember to super.
        super.clearView(recyclerView, viewHolder);

        // Posting delays the full rebind until after ItemTouchHelper finishes this callback, so it
        // runs after the drop instead of during the current touch handling.
        recyclerView.post(() -> refreshAdapter());


        resetDragState();

        if (dragListener != null) {
            dragListener.onDragFinished();
        }
    }

    private void resetDragState() {
        // The listener hears drag stop and then deselection, and the flag is cleared even when no
        // listener is set.
        if (dragListener != null) {
            dragListener.onDragStateChanged(false);
            dragListener.onSelectionChanged(false);
        }
        dragging = false;
    }

    private void refreshAdapter() {
        // A full rebind restores the masks and 1-based labels for every cell after reordering.
        adapter.notifyDataSetChanged();
    }
}
