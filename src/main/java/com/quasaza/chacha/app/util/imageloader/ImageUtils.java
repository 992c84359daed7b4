package com.quasaza.chacha.app.util.imageloader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.quasaza.chacha.app.util.imageloader.glide.GlideImageLoader;

/**
 * The app's image loading front: forwards each call to the loader set at start. Until one is set
 * (CCApplication sets it off the main thread), a Glide loader is used.
 */
public class ImageUtils implements ImageLoader {

    private volatile ImageLoader loader;

    private ImageUtils() {
    }

    public static ImageUtils getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void setLoader(ImageLoader loader) {
        this.loader = loader;
    }

    private ImageLoader getLoader() {
        ImageLoader current = loader;
        if (current == null) {
            synchronized (this) {
                if (loader == null) {
                    loader = new GlideImageLoader();
                }
                current = loader;
            }
        }
        return current;
    }

    @Override
    public void loadImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        getLoader().loadImage(view, url);
    }

    @Override
    public void loadImageAuto(ImageView view, String url) {
        if (view == null) {
            return;
        }
        getLoader().loadImageAuto(view, url);
    }

    @Override
    public void loadImageAutoStatic(ImageView view, String url) {
        if (view == null) {
            return;
        }
        getLoader().loadImageAutoStatic(view, url);
    }

    @Override
    public void loadResource(ImageView view, @DrawableRes int resId) {
        if (view == null) {
            return;
        }
        getLoader().loadResource(view, resId);
    }

    private static class LazyHolder {
        private static final ImageUtils INSTANCE = new ImageUtils();
    }
}
