package com.quasaza.chacha.app.mvp.photoselector.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.photoselector.SelectionConfig;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;

/**
 * One cell of the multi-select media grid (root of item_media_grid): the thumbnail, a video's
 * duration and the selected mask. A tap goes to the OnMediaGridClickListener; a cell whose check
 * is disabled (the selection is full) ignores taps.
 */
public class MediaGrid extends FrameLayout implements View.OnClickListener {

    ImageView mThumbnail;
    TextView mVideoDuration;
    View mSelected;

    private MediaItem media;
    private PreBindInfo preBindInfo;
    private OnMediaGridClickListener listener;
    private boolean checkEnabled = true;

    public MediaGrid(Context context) {
        super(context);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        new MediaGrid_ViewBinding(this, this);
        setOnClickListener(this);
    }

    public void setPreBindInfo(PreBindInfo info) {
        this.preBindInfo = info;
    }

    public void setMedia(MediaItem item) {
        this.media = item;
        int resize = preBindInfo != null ? preBindInfo.resize : 0;
        SelectionConfig.getInstance().imageEngine.load(getContext(), resize,
                R.color.pick_photo_placeholder, mThumbnail, item.getUri() != null ? item.getUri().toString() : item.getPath());
        if (item.isVideo()) {
            mVideoDuration.setVisibility(VISIBLE);
            mVideoDuration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
        } else {
            mVideoDuration.setVisibility(GONE);
        }
    }

    public MediaItem getMedia() {
        return media;
    }

    public void setCheckEnabled(boolean enabled) {
        this.checkEnabled = enabled;
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void setChecked(boolean checked) {
        mSelected.setVisibility(checked ? VISIBLE : GONE);
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null || media == null || preBindInfo == null) {
            return;
        }
        if (!checkEnabled && mSelected.getVisibility() != VISIBLE) {
            return;
        }
        listener.onMediaGridClick(mThumbnail, media, preBindInfo.viewHolder);
    }

    public interface OnMediaGridClickListener {
        void onMediaGridClick(View imageView, MediaItem item, RecyclerView.ViewHolder viewHolder);
    }

    /**
     * What a cell needs before its media is bound: the thumbnail size in pixels, a placeholder
     * (null for the engine's colour) and the holder reported with clicks.
     */
    public static class PreBindInfo {
        int resize;
        Drawable placeholder;
        RecyclerView.ViewHolder viewHolder;

        public PreBindInfo(int resize, Drawable placeholder, RecyclerView.ViewHolder viewHolder) {
            this.resize = resize;
            this.placeholder = placeholder;
            this.viewHolder = viewHolder;
        }
    }
}
