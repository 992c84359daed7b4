/*
 * Turns a per-pass scale into texture-coordinate offsets, so the first program steps only
 * horizontally and the second only vertically. The offsets are recomputed after init and after
 * each output size change. They depend on the programs' uniform locations and on outputWidth and
 * outputHeight.
 */
package com.quasaza.chacha.app.util.renderer.filter;

import android.opengl.GLES20;

public class ImageTwoPassTextureSamplingFilter extends ImageTwoPassFilter {
    public ImageTwoPassTextureSamplingFilter(String vertexShader1, String fragmentShader1, String vertexShader2, String fragmentShader2) {
        super(vertexShader1, fragmentShader1, vertexShader2, fragmentShader2);
    }

    @Override
    public void onInit() {
        super.onInit();
        updateTexelOffsets();
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // The offsets are scale divided by outputWidth or outputHeight, so they must be recomputed
        // when the size changes.
        updateTexelOffsets();
    }

    protected void updateTexelOffsets() {
        final float firstPassScale = getFirstPassScale();
        ImageFilter imageFilter = filters.get(0);
        int texelWidthOffset = GLES20.glGetUniformLocation(imageFilter.getProgram(), "texelWidthOffset");
        int texelHeightOffset = GLES20.glGetUniformLocation(imageFilter.getProgram(), "texelHeightOffset");
        // The first pass moves only along x, by scale divided by width. For example, 1.0 / 720
        // gives about 0.00139, which is one texel.
        imageFilter.setFloat(texelWidthOffset, firstPassScale / outputWidth);
        imageFilter.setFloat(texelHeightOffset, 0.0f);


        final float secondPassScale = getSecondPassScale();
        // Index 1 is the second filter added in ImageTwoPassFilter, so it receives the vertical
        // offsets.
        ImageFilter imageFilter1 = filters.get(1);
        int texelWidthOffset1 = GLES20.glGetUniformLocation(imageFilter1.getProgram(), "texelWidthOffset");
        int texelHeightOffset1 = GLES20.glGetUniformLocation(imageFilter1.getProgram(), "texelHeightOffset");
        imageFilter1.setFloat(texelWidthOffset1, 0.0f);
        // The second pass moves only along y, and it divides by height rather than width.
        imageFilter1.setFloat(texelHeightOffset1, secondPassScale / outputHeight);
    }

    /**
     * Subclasses override these to widen the step. The default 1.0 means exactly one texel per
     * unit offset.
     */
    public float getFirstPassScale() {
        return 1.0f;
    }

    public float getSecondPassScale() {
        return 1.0f;
    }

}
