package com.quasaza.chacha.app.util.imageloader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Loads images from a url (or a drawable) into a view. The app's loader is set once at start
 * (ImageUtils.setLoader); {@link #getInstance()} is the front that forwards to it.
 */
public interface ImageLoader {

    static ImageLoader getInstance() {
        return ImageUtils.getInstance();
    }

    void loadImage(ImageView view, String url);

    /**
     * An animated image (gif, webp) plays; a still image shows as is.
     */
    void loadImageAuto(ImageView view, String url);

    /**
     * An animated image shows only its first frame.
     */
    void loadImageAutoStatic(ImageView view, String url);

    void loadResource(ImageView view, @DrawableRes int resId);

    default void load(ImageView view, String url) {
        loadImage(view, url);
    }

    default void displayImage(ImageView view, String url) {
        loadImage(view, url);
    }
}
