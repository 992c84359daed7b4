package com.quasaza.chacha.app.util.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quasaza.chacha.app.util.imageloader.ImageLoader;

/**
 * ImageLoader over Glide. A view whose activity is already finishing or destroyed is skipped, as
 * Glide refuses to start a load for it.
 */
public class GlideImageLoader implements ImageLoader {

    private static boolean isDestroyed(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    private static RequestManager with(ImageView view) {
        if (isDestroyed(view.getContext())) {
            return null;
        }
        return Glide.with(view);
    }

    @Override
    public void loadImage(ImageView view, String url) {
        RequestManager manager = with(view);
        if (manager != null) {
            manager.load(url).into(view);
        }
    }

    @Override
    public void loadImageAuto(ImageView view, String url) {
        // Glide decodes an animated gif or webp as an animated drawable and starts it.
        loadImage(view, url);
    }

    @Override
    public void loadImageAutoStatic(ImageView view, String url) {
        RequestManager manager = with(view);
        if (manager != null) {
            manager.asBitmap().load(url).into(view);
        }
    }

    @Override
    public void loadResource(ImageView view, @DrawableRes int resId) {
        RequestManager manager = with(view);
        if (manager != null) {
            manager.load(resId).into(view);
        }
    }
}
