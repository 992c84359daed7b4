// Stand-in for the Agora RTC SDK 4.x (io.agora.base): an OpenGL texture as a frame buffer.
package io.agora.base;

import android.graphics.Matrix;
import android.opengl.EGLContext;
import android.os.Handler;

public class TextureBuffer implements VideoFrame.TextureBuffer {
    private final EGLContext eglContext;
    private final int width;
    private final int height;
    private final Type type;
    private final int id;
    private final Matrix transformMatrix;
    private final Runnable releaseCallback;

    public TextureBuffer(EGLContext eglContext, int width, int height, Type type, int id, Matrix transformMatrix,
                         Handler toI420Handler, Object yuvConverter, Runnable releaseCallback) {
        this.eglContext = eglContext;
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    @Override
    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public void release() {
        if (releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
