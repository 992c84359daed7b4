package com.quasaza.chacha.app.widget.pcgcard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseRVAdapter;
import com.quasaza.chacha.app.mvp.common.IViewHolder;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.google.android.material.imageview.ShapeableImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thumbnail strip: the selected item is drawn larger with a badge, and locked items are blurred.
 */
public class ProfilePicAdapter extends BaseRVAdapter<MediaInfo, ProfilePicAdapter.ViewHolder> {

    private Logger logger = LoggerFactory.getLogger("ProfilePicAdapter");

    private OnUpdateSelectListener selectListener;
    private MediaInfo selectedItem;

    /**
     * With no selection yet, the first item becomes selected on first bind. The match is by
     * identity, so an equal but different object is not treated as selected.
     */
    private boolean isSelected(MediaInfo item) {

        if (selectedItem == null) {
            selectedItem = getItem(0);
        }
        return item == selectedItem;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void bindItemView(ProfilePicAdapter.ViewHolder holder, MediaInfo item, int position) {
        holder.setSelected(isSelected(item));
        // The listener is set only when non-null, so a recycled holder keeps its earlier one.
        if (selectListener != null) {
            holder.setSelectListener(selectListener);
        }
        holder.bind(item, position);
    }

    @Override
    protected ProfilePicAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_profile_media_pic, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public MediaInfo getItem(int position) {
        return super.getItem(position);
    }

    public void setSelectListener(OnUpdateSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * A full rebind is needed because both the old and the new selected rows change size.
     */
    public void selectItem(int position) {
        selectedItem = getItem(position);
        notifyDataSetChanged();
    }

    /**
     * Only the first item with a matching id is updated. The list is refreshed even when no item
     * matches.
     */
    public void markUnlocked(long mediaId) {
        for (int i = 0, c = getItemCount(); i < c; i++) {
            MediaInfo item = getItem(i);
            if (item.getMediaId() == mediaId) {
                item.setUnlockStatus(true);
                logger.debug("updateUnlock " + mediaId);
                break;
            }
        }
        notifyDataSetChanged();

    }

    public interface OnUpdateSelectListener {
        void onItemSelected(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
            implements IViewHolder<MediaInfo> {

        View rootView;
        ImageView badgeImage;
        ImageView typeIcon;
        ShapeableImageView photoImage;

        OnUpdateSelectListener selectListener;
        boolean selected;

        private final RequestOptions plainOptions = new RequestOptions()
                .centerCrop()
                .placeholder(2131099978)
                .error(2131099978);

        /**
         * Locked media is cropped to fill first and then blurred.
         */
        private final RequestOptions blurOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(6, 10)));

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            typeIcon = view.findViewById(R.id.iv_pic_type);
            badgeImage = view.findViewById(R.id.iv_pic_selected);
            photoImage = view.findViewById(R.id.riv_pic);
        }

        public void bind(MediaInfo item, int position) {
            if (item != null) {
                // Selected is 72dp with no top margin, others 64dp with an 8dp top margin, so
                // every item ends 72dp below the row top.
                int itemSize = DensityUtil.dpToPx(selected ? 72 : 64);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
                layoutParams.height = itemSize;
                layoutParams.width = itemSize;
                layoutParams.topMargin = DensityUtil.dpToPx(selected ? 0 : 8);

                // Types 4 and 2 both show the video icon.
                boolean isVideo = item.getType() == 4
                        || item.getType() == 2;

                typeIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                badgeImage.setVisibility(selected ? View.VISIBLE : View.GONE);

                try{
                    RequestOptions option = item.getUnlockStatus() ?
                            plainOptions : blurOptions;
                    Glide.with(itemView.getContext())
                            .load(item.getUrl())
                            .apply(option)
                            .into(photoImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The position is captured at bind time. Every change in this adapter calls
                // notifyDataSetChanged, which rebinds and refreshes it.
                photoImage.setOnClickListener(v -> onItemClick(position, v));
            }
        }

        private void onItemClick(int position, View v) {
            if (selectListener != null) {
                selectListener.onItemSelected(position);
            }
        }

        public void setSelectListener(OnUpdateSelectListener selectListener) {
            this.selectListener = selectListener;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
