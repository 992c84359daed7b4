package com.quasaza.chacha.app.mvp.photoselector.engine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.mvp.photoselector.engine.ImageEngine;

/**
 * ImageEngine on Glide: centre-cropped, resized thumbnails.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void load(Context context, int resize, int placeholderRes, ImageView imageView, String path) {
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholderRes)
                        .centerCrop())
                .into(imageView);
    }
}
