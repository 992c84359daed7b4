package com.quasaza.chacha.app.util.imageloader.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs the image: it is scaled down by {@code sampling}, then blurred with {@code radius} (three
 * box blur passes, close to a Gaussian blur).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation";
    private static final int MAX_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 1;

    private final int radius;
    private final int sampling;

    public BlurTransformation() {
        this(MAX_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        int boxRadius = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, boxRadius, true);
            boxBlur(buffer, pixels, width, height, boxRadius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((red / window) << 16) | ((green / window) << 8) | (blue / window);
                int out = src[index(line, clamp(i - r, length), width, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(sampling).array());
    }
}
