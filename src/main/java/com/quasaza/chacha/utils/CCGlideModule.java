/*
 * Configures Glide with an in-memory LRU cache of about 10 MiB for loaded resources and registers
 * no extra components.
 */
package com.quasaza.chacha.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class CCGlideModule implements GlideModule {
    /**
     * 设置内存缓存的大小
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
