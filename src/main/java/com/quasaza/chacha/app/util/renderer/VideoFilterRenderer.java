package com.quasaza.chacha.app.util.renderer;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a remote user's video into the GLSurfaceView it is built with. The engine helper keeps one
 * renderer per remote uid (setRemoteVideoRenderer) and drops it when that user goes offline. The
 * view gets an OpenGL ES 2 context and redraws only when asked.
 */
public class VideoFilterRenderer implements GLSurfaceView.Renderer {
    private final GLSurfaceView surfaceView;
    private int width;
    private int height;

    public VideoFilterRenderer(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Asks the view for a new frame; the draw runs on the GL thread.
     */
    public void requestRender() {
        surfaceView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
