package com.quasaza.chacha.app.mvp.photoselector.engine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.mvp.photoselector.engine.ImageEngine;

/**
 * The picker's ImageEngine on Glide.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void load(Context context, int resize, int placeholder, ImageView imageView, String path) {
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }
}
