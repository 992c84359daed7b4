package com.quasaza.chacha.app.modules.carddiscover.util;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Loads card images into Glide's cache ahead of display, tied to the fragment's lifecycle.
 */
public class ImagePreloadUtil {

    private ImagePreloadUtil() {
    }

    /**
     * Does nothing for an empty URL or a fragment no longer attached to its activity.
     */
    public static void preloadImage(String url, Fragment fragment) {
        if (TextUtils.isEmpty(url) || fragment == null || fragment.getActivity() == null) {
            return;
        }
        Glide.with(fragment).load(url).preload();
    }
}
