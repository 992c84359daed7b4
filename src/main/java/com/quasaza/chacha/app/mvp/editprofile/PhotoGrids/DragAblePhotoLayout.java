/*
 * Shows a fixed grid of maxCount cells in three columns: the first cells hold photos in order and
 * the rest are add cells. PhotosGridAdapter owns the live photo list behind it. Style attributes
 * are read before the adapter is built, because initViews depends on maxCount and dragEnabled.
 * Taps, add requests and list changes from the adapter and the touch listeners are passed on to
 * the PhotoManagerCallBack set with setCallback. With drag enabled, a long press on a photo cell
 * starts an ItemTouchHelper drag, and TouchDragCallBack reorders the list and reports back through
 * notifyPhotosChanged.
 */
package com.quasaza.chacha.app.mvp.editprofile.PhotoGrids;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.R;

import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.internal.OnRecyclerItemClickListener;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.internal.PhotosGridAdapter;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.internal.TouchDragCallBack;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset;
import com.quasaza.chacha.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DragAblePhotoLayout extends RecyclerView implements PhotoManagerView {
    private static final Logger LOGGER = LoggerFactory.getLogger(DragAblePhotoLayout.class);

    /**
     * These defaults are placeholders only, since initAttributes overwrites all three during
     * construction.
     */
    private boolean avatarMode = true;
    private boolean dragEnabled = true;
    private int maxCount = 6;

    private ItemTouchHelper itemTouchHelper;

    private PhotoManagerCallBack callback;
    private PhotosGridAdapter adapter;

    /**
     * Forwards add-cell taps from the adapter, with the number of free cells, to the host; nothing
     * is sent while no callback is set.
     */
    PhotosGridAdapter.ItemCallback itemCallback = new PhotosGridAdapter.ItemCallback() {
        @Override
        public void onAddRequested(int unCheckCount) {
            if (callback != null) {
                callback.onAddRequested(unCheckCount);
            }
        }
    };

    public DragAblePhotoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes the recyclerViewStyle theme attribute as the default style.
        this(context, attrs, R.attr.recyclerViewStyle);
    }

    public DragAblePhotoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The adapter gets both the relay callback and this layout, because it reads avatar mode
        // and reports removals through the layout.
        adapter = new PhotosGridAdapter(maxCount);
        adapter.setItemCallback(itemCallback);
        adapter.setLayout(this);
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        addItemDecoration(new MediaGridInset(3, DensityUtil.dpToPx(8.0F), false));
        setAdapter(adapter);


        if (dragEnabled) {
            TouchDragCallBack callBack = new TouchDragCallBack(adapter, this);
            // Drag is started only by the long-press listener below, because TouchDragCallBack
            // turns off ItemTouchHelper's own long-press drag.
            itemTouchHelper = new ItemTouchHelper(callBack);
            itemTouchHelper.attachToRecyclerView(this);
            addOnItemTouchListener(new OnRecyclerItemClickListener(this) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    LOGGER.debug("onItemClick :{}", getChildAdapterPosition(vh.itemView));
                    // Only in avatar mode with exactly one photo does a tap on cell 0 reach the
                    // host; other taps, such as those on add cells, are handled by the adapter's
                    // own click listeners.
                    if (avatarMode && adapter.getPhotos().size() == 1 && getChildAdapterPosition(vh.itemView) == 0) { // 单张头像且点击了这张头像
                        if (callback != null) {
                            callback.onFirstPhotoClick();
                        }
                    }
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {
                    // No drag starts while any photo is marked removed, and add cells cannot be
                    // dragged because only TYPE_DEFAULT_ITEM cells pass the check below.
                    if (adapter.hasRemovedPhotos()) return;
                    if (adapter.getItemViewType(vh.getAdapterPosition()) == PhotosGridAdapter.TYPE_DEFAULT_ITEM) {
                        itemTouchHelper.startDrag(vh);
                    }
                }
            });
            // The listener's handlers have empty bodies, so drag events cause no change in this
            // view.
            callBack.setDragListener(dragListener);

        } else {
            // Without drag, the same avatar tap rule applies and long presses do nothing.
            addOnItemTouchListener(new OnRecyclerItemClickListener(this) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    LOGGER.debug("onItemClick :{}", getChildAdapterPosition(vh.itemView));
                    if (avatarMode && adapter.getPhotos().size() == 1 && getChildAdapterPosition(vh.itemView) == 0) { // 单张头像且点击了这张头像
                        if (callback != null) {
                            callback.onFirstPhotoClick();
                        }
                    }
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {

                }
            });
        }
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Values are read by styleable index with defaults true, true and 6, and the array is
        // recycled after reading, as TypedArray requires.
        TypedArray array = getContext().obtainStyledAttributes(attrs, com.quasaza.chacha.R.styleable.DragAblePhotoLayout, defStyleAttr, 0);
        avatarMode = array.getBoolean(0, true);
        dragEnabled = array.getBoolean(2, true);
        maxCount = array.getInt(1, 6);
        array.recycle();
    }

    public void addPhotos(List<MediaItem> photos) {
        if (photos != null && photos.size() > 0) {
            // getItemCount always returns maxCount, so pos is maxCount - 1 and the range-change
            // branch runs only when maxCount is 1; for example, with maxCount 6 pos is 5 and every
            // cell is rebound.
            int pos = adapter.getItemCount() - 1;
            // The list is not capped here; photos beyond maxCount stay in the list but get no
            // cell, because the item count stays at maxCount.
            adapter.getPhotos().addAll(photos);
            if (pos == 0) {
                adapter.notifyItemRangeChanged(pos, pos + photos.size());
            } else {
                adapter.notifyDataSetChanged();
            }
            notifyPhotosChanged();
        }
    }

    public List<MediaItem> getPhotoList() {
        // Returns a copy, so callers cannot change the adapter's list through it.
        return new ArrayList<>(adapter.getPhotos());
    }

    public void restorePhoto(MediaItem item) {
        // A null item clears every removal mark.
        adapter.restoreItem(item);
    }

    public boolean isAvatarMode() {
        return avatarMode;
    }

    public void notifyPhotosChanged() {
        if (callback != null) {
            callback.onPhotosChanged();
        }
    }

    public void setPhotos(List<MediaItem> items) {
        adapter.getPhotos().clear();
        adapter.getPhotos().addAll(items);
        // Unlike addPhotos, this does not report onPhotosChanged to the host.
        adapter.notifyDataSetChanged();
    }

    public void addRemovedPhotos(List<MediaItem> removals) {
        // Marked photos show a mask and progress bar instead of a remove button, and they block
        // drag start until restored.
        adapter.addRemovedPhotos(removals);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2, a value small enough to fit the size bits
        // beside the two mode bits, lets the grid measure to the full height of all its rows
        // instead of scrolling inside a bounded height.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setAvatarMode(boolean avatarMode) {
        // Cells that are already bound keep their remove-button state until they are rebound.
        this.avatarMode = avatarMode;
    }

    private TouchDragCallBack.DragListener dragListener = new TouchDragCallBack.DragListener() {
        @Override
        public void onDragStateChanged(boolean dragging) {

        }

        @Override
        public void onSelectionChanged(boolean selected) {

        }

        @Override
        public void onDragFinished() {

        }
    };

    public void setCallback(PhotoManagerCallBack callback) {
        this.callback = callback;
    }

}
