package com.quasaza.chacha.app.util.renderer.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Filters run one after the other: each pass but the last draws into a texture of the output size,
 * which the next pass reads; the last pass draws to the bound target.
 */
public class ImageFilterGroup extends ImageFilter {
    protected final List<ImageFilter> filters;
    private int[] frameBuffers;
    private int[] frameBufferTextures;

    public ImageFilterGroup(List<ImageFilter> filters) {
        super(null, null);
        this.filters = filters == null ? new ArrayList<ImageFilter>() : filters;
    }

    public void addFilter(ImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    @Override
    public void onInit() {
        for (ImageFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        destroyFrameBuffers();
        for (ImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        int count = filters.size() - 1;
        if (count <= 0) {
            return;
        }
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        for (int i = 0; i < count; i++) {
            GLES20.glGenFramebuffers(1, frameBuffers, i);
            GLES20.glGenTextures(1, frameBufferTextures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        if (!isInitialized() || frameBuffers == null && filters.size() > 1) {
            return;
        }
        int input = textureId;
        for (int i = 0; i < filters.size(); i++) {
            boolean last = i == filters.size() - 1;
            if (!last) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glClearColor(0, 0, 0, 0);
            }
            filters.get(i).onDraw(input, cubeBuffer, textureBuffer);
            if (!last) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                input = frameBufferTextures[i];
            }
        }
    }

    @Override
    public void destroy() {
        destroyFrameBuffers();
        for (ImageFilter filter : filters) {
            filter.destroy();
        }
        super.destroy();
    }

    private void destroyFrameBuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }
}
