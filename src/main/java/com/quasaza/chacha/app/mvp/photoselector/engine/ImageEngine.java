package com.quasaza.chacha.app.mvp.photoselector.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the pictures the photo selector shows (album covers, grid cells, selected thumbnails).
 */
public interface ImageEngine {
    /**
     * Loads path (a local file path or a uri string) into imageView as a square of resize pixels,
     * showing placeholderRes until it arrives.
     */
    void load(Context context, int resize, int placeholderRes, ImageView imageView, String path);
}
