// Stand-in for the SVGA animation player (com.opensource.svgaplayer): the file cache of downloaded animations.
package com.opensource.svgaplayer;

import android.content.Context;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SVGACache {
    public enum Type {
        DEFAULT, FILE
    }

    public static final SVGACache INSTANCE = new SVGACache();

    private volatile File dir;
    private volatile Type type = Type.DEFAULT;

    private SVGACache() {
    }

    public void onCreate(Context context, Type type) {
        this.type = type;
        File d = new File(context.getCacheDir(), "svga");
        if (!d.exists()) {
            d.mkdirs();
        }
        dir = d;
    }

    public String buildCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public File buildSvgaFile(String key) {
        File d = dir;
        if (d == null) {
            throw new IllegalStateException("SVGACache.onCreate was not called");
        }
        return new File(d, key + ".svga");
    }

    public boolean isCached(String key) {
        return dir != null && buildSvgaFile(key).exists();
    }
}
