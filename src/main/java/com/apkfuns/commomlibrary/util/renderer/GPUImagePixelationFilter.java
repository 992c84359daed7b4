package com.apkfuns.commomlibrary.util.renderer;

/**
 * Pixelation of a video picture: the picture is shown as square blocks of {@code pixel} screen
 * pixels, each of one colour. A larger value hides more of the picture.
 */
public class GPUImagePixelationFilter {

    private volatile int pixel;

    public GPUImagePixelationFilter(int pixel) {
        setPixel(pixel);
    }

    /**
     * The block size in pixels; values below 1 are taken as 1 (no pixelation).
     */
    public void setPixel(int pixel) {
        this.pixel = Math.max(1, pixel);
    }

    public int getPixel() {
        return pixel;
    }
}
