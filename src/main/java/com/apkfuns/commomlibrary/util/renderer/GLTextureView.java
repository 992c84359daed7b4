package com.apkfuns.commomlibrary.util.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.Nullable;

/**
 * The view a remote user's video is rendered into. With a {@link GPUImagePixelationFilter} set,
 * each new frame is read back at the filter's block size and drawn over the video scaled up
 * without smoothing, so only the pixelated picture is seen; with none, the video shows as is.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    @Nullable
    private volatile GPUImagePixelationFilter filter;
    @Nullable
    private Bitmap overlayBitmap;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Sets (or with null, removes) the pixelation of the video; it applies from the next frame.
     */
    public void setFilter(@Nullable GPUImagePixelationFilter filter) {
        this.filter = filter;
        if (filter == null) {
            post(this::clearOverlay);
        }
    }

    @Nullable
    public GPUImagePixelationFilter getFilter() {
        return filter;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        clearOverlay();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        GPUImagePixelationFilter current = filter;
        int width = getWidth();
        int height = getHeight();
        if (current == null || width <= 0 || height <= 0) {
            return;
        }
        int pixel = current.getPixel();
        Bitmap small = getBitmap(Math.max(1, width / pixel), Math.max(1, height / pixel));
        if (small == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), small);
        drawable.setFilterBitmap(false);
        drawable.setAntiAlias(false);
        setForeground(drawable);
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
        overlayBitmap = small;
    }

    private void clearOverlay() {
        setForeground(null);
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
    }
}
