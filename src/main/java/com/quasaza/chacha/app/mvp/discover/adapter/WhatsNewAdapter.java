/*
 * Lists what's-new sections, each with a subtitle, a description and an image, on top of a shared
 * base adapter that holds the list and the context. The base calls bindItem with each position's
 * data, which is cast to SectionEntity and shown by bindData. onCreateViewHolder delegates to
 * createHolder, which inflates the same layout for every view type.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.SectionEntity;
import com.quasaza.chacha.app.mvp.common.BaseRecyclerAdapter;
import com.quasaza.chacha.app.util.imageloader.ImageLoader;

import java.io.File;
import java.util.List;

public class WhatsNewAdapter extends BaseRecyclerAdapter {

    public WhatsNewAdapter(List list, Context context) {
        super(list, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object data, int position) {
        bindData((NewHolder) holder, (SectionEntity) data, position);
    }

    public NewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_whats_new, parent, false);
        NewHolder holder = new NewHolder(view);
        return holder;
    }

    protected void bindData(final NewHolder holder, SectionEntity data, int position) {
        holder.tvSubtitle.setText(data.getSubtitle());
        holder.tvDescription.setText(data.getDescription());
        ImageLoader.getInstance().loadImage(holder.ivImage, data.getImage());

        final File file = data.getImageFilePath();
        // Tags the image view with the file being loaded so the callback below can tell whether
        // the holder still shows this item; a recycled holder gets a new file tag and ignores the
        // stale bitmap. The tag key must be a resource id, which R.id.iv_image is.
        holder.ivImage.setTag(R.id.iv_image, file);
        Glide.with(context)
                .load(file)
                .j()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        // Compares by reference, so the bitmap is applied only when the tag is the
                        // exact File object captured for this bind.
                        if (holder.ivImage.getTag(R.id.iv_image) == file) {
                            holder.ivImage.setImageBitmap(resource);
                        }
                    }
                });
    }

    static class NewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;

        @BindView(R.id.tv_description)
        TextView tvDescription;

        @BindView(R.id.iv_image)
        ImageView ivImage;

        NewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
