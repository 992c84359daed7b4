package com.quasaza.chacha.app.mvp.photoselector.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the picker's pictures into its views (SelectionConfig.imageEngine).
 */
public interface ImageEngine {

    /**
     * Loads the picture at path (a file path or a uri string) into imageView, resized to a square
     * of resize pixels and centre-cropped, showing the placeholder colour until it arrives.
     */
    void load(Context context, int resize, int placeholder, ImageView imageView, String path);
}
