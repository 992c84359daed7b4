/*
 * Backs a grid with exactly maxCount cells: positions below the photo count show photos, and the
 * rest are add cells. Photos in removedPhotos are drawn with a mask and progress bar instead of a
 * remove button until restoreItem unmarks them. Tapping an add cell reports the number of free
 * cells through ItemCallback, and the remove button deletes a photo while the cell count stays
 * fixed. DragAblePhotoLayout and TouchDragCallBack share the photo list live, changing it and then
 * notifying, and setLayout must be called before binding because photo cells and removals use the
 * layout.
 */
package com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.internal;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.DragAblePhotoLayout;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PhotosGridAdapter extends RecyclerView.Adapter {
    private final int maxCount;
    /**
     * The live list returned by getPhotos; other classes change it in place, so each change must
     * be followed by a notify call.
     */
    private final List<MediaItem> photos = new ArrayList<>();
    /**
     * Photos that are marked removed but still present in photos; restoreItem takes them out
     * again.
     */
    private final List<MediaItem> removedPhotos = new ArrayList<>();

    public PhotosGridAdapter() {
        this.maxCount = 6;
    }

    /*
        maxCount : max count of grid.
     */
    public PhotosGridAdapter(int maxCount) {
        this.maxCount = maxCount;
    }


    ItemCallback itemCallback;

    public interface ItemCallback {
        void onAddRequested(int unCheckCount);
    }

    @Override
    public int getItemCount() {
        // The cell count is fixed; for example, with maxCount 6 and two photos, cells 0-1 are
        // photos and cells 2-5 are add cells.
        return maxCount;
    }

    public List<MediaItem> getPhotos() {
        return photos;
    }


    public void restoreItem(MediaItem photo) {
        if (photo == null) {
            // restore all items.
            removedPhotos.clear();
            notifyDataSetChanged();
            return;
        }
        // A photo is unmarked only when it is both in the list and marked, and only its own cell
        // is rebound.
        if (photos.contains(photo) && removedPhotos.contains(photo)) {
            removedPhotos.remove(photo);
            notifyItemChanged(photos.indexOf(photo));
        }
    }

    // cells holding a photo are TYPE_DEFAULT_ITEM, the remaining cells are TYPE_ADD_ITEM.
    @Override
    public int getItemViewType(int position) {
        if (photos != null && position + 1 <= photos.size()) {
            return TYPE_DEFAULT_ITEM;
        }
        return TYPE_ADD_ITEM;
    }

    /**
     * The layout checks this before starting a drag.
     */
    public boolean hasRemovedPhotos() {
        return !removedPhotos.isEmpty();
    }

    public void bindItemView(ItemViewHolder holder, final int position) {
        // Labels are 1-based positions, so they are out of date after a move until the cell is
        // rebound.
        holder.indexText.setText(String.valueOf(position + 1));
        final int type = getItemViewType(position);
        switch (type) {
            case TYPE_ADD_ITEM:
                ImageUtils.getInstance().loadImage(holder.imageView,"");
                // INVISIBLE keeps the remove button's space in the cell, while the progress bar
                // and mask are removed from the layout with GONE.
                holder.removeButton.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.maskView.setVisibility(View.GONE);
                holder.addView.setVisibility(View.VISIBLE);
                break;

            case TYPE_DEFAULT_ITEM:
                final MediaItem mediaPhoto = photos.get(position);
                // The thumbnail is used when its string form is non-empty; otherwise the full uri
                // is loaded, and a null uri becomes an empty path.
                Uri uri = !TextUtils.isEmpty(mediaPhoto.thumbnailUri.toString()) ? mediaPhoto.thumbnailUri : mediaPhoto.uri;
                ImageUtils.getInstance().loadImage(holder.imageView,uri!=null ? uri.toString() :"" );
                holder.addView.setVisibility(View.GONE);
                //removed items with mask or un removed items with remove button.
                if (removedPhotos.contains(mediaPhoto)) {
                    holder.removeButton.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.maskView.setBackgroundResource(R.color.background_default_transparent);
                    holder.maskView.setVisibility(View.VISIBLE);
                } else {
                    // In avatar mode a lone photo at cell 0 cannot be removed, so its remove
                    // button is hidden but keeps its space.
                    boolean hideRemoveBtn = layout.isAvatarMode() && photos.size() == 1 && position == 0;
                    holder.removeButton.setVisibility(hideRemoveBtn ? View.INVISIBLE : View.VISIBLE);
                    // The tag lets the shared remove handler find which photo to delete, whatever
                    // position the holder is later bound to.
                    holder.removeButton.setTag(mediaPhoto);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.maskView.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout, and bindItemView switches between them by
        // visibility.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_photo, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The add view's visibility marks an add cell here, so the free-cell count is
                // reported only for those cells; for example, 6 - 2 = 4.
                if (itemCallback != null && holder.addView.getVisibility() == View.VISIBLE) {
                    itemCallback.onAddRequested(maxCount - photos.size());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (v.getTag() != null && v.getTag() instanceof MediaItem) {
                    // indexOf compares with equals, and -1 means the photo is no longer in the
                    // list, so nothing happens.
                    int index = photos.indexOf(v.getTag());
                    if (index != -1) {
                        // After removal every later cell shifts one place left and a new last cell
                        // keeps the count at maxCount. The range change rebinds the cells from index
                        // on so index labels and cell types match the new positions.
                        photos.remove(v.getTag());
                        notifyItemRemoved(index);
                        notifyItemInserted(maxCount - 1);
                        notifyItemRangeChanged(index, maxCount - index);
                        // The range change starts at index, so a single remaining photo at cell 0
                        // is rebound separately to hide its remove button in avatar mode; for
                        // example, removing B from [A, B] would otherwise rebind only from cell 1.
                        if (photos.size() == 1) {
                            notifyItemChanged(0);
                        }
                        // Reports the change to the host through the layout, which is why
                        // setLayout must have been called.
                        layout.notifyPhotosChanged();
                    }

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return holder;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    /**
     * Views come from item_drag_photo; each is looked up once per holder and reused across
     * rebinds.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        View addView;
        View maskView;
        ImageView removeButton;
        ImageView imageView;
        TextView indexText;
        ProgressBar progressBar;


        public ItemViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.photo_add);
            maskView = itemView.findViewById(R.id.photo_mask);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_loading);
            removeButton = (ImageView) itemView.findViewById(R.id.iv_remove);
            indexText = (TextView) itemView.findViewById(R.id.tv_index);
            imageView = (ImageView) itemView.findViewById(R.id.iv_photo);

        }
    }

    private DragAblePhotoLayout layout;



    /**
     * The layout and TouchDragCallBack compare these values so that drags and moves happen only
     * between photo cells.
     */
    public final static int TYPE_DEFAULT_ITEM = 1;
    public final static int TYPE_ADD_ITEM = 0;


    public void setLayout(DragAblePhotoLayout layout) {
        this.layout = layout;
    }

    public void addRemovedPhotos(List<MediaItem> removals) {
        // Marks are added without checking for duplicates or for membership in photos, and all
        // cells are rebound to show the mask.
        removedPhotos.addAll(removals);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);

        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        bindItemView((ItemViewHolder) holder, position);
    }
}
