/*
 * Adapts a BaseVideoRenderer to Agora's IVideoSink so that each frame callback and lifecycle call
 * is passed to the renderer. getBufferType and getPixelFormat throw when the renderer reports -1.
 * onInitialize gives the renderer the EGL context, and also the texture ids and drawer when both
 * are set. The TextureView surface callbacks do nothing beyond logging.
 */
package com.quasaza.chacha.app.util;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.gl.RendererCommon;
import io.agora.rtc.mediaio.BaseVideoRenderer;
import io.agora.rtc.mediaio.IVideoSink;

import java.nio.ByteBuffer;

/**
 * Video sink that forwards every frame and lifecycle callback to the wrapped renderer.
 */
public class PrivateTextureHelper implements IVideoSink,TextureView.SurfaceTextureListener {

    /**
     * The log tag is the string "TextureView" because it comes from that class's simple name.
     */
    private final static String TAG = TextureView.class.getSimpleName();
    private BaseVideoRenderer renderer;
    private EglBase.Context eglContext;
    private int[] textureIds;
    private RendererCommon.GlDrawer drawer;
    public PrivateTextureHelper(BaseVideoRenderer renderer) {
        this.renderer = renderer;
    }
    @Override
    public void consumeByteArrayFrame(byte[] data, int frameType, int width, int height, int rotation, long timestamp) {
        renderer.consume(data, frameType,  width,  height,  rotation,  timestamp);
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int frameType, int width, int height, int rotation, long timestamp) {
        Log.d(TAG,"consumeByteBufferFrame");
        renderer.consume(buffer, frameType,  width,  height,  rotation,  timestamp);
    }

    @Override
    public void consumeTextureFrame(int textureId, int frameType, int width, int height, int rotation, long timestamp, float[] matrix) {
        Log.d(TAG,"consumeTextureFrame");
        renderer.consume(textureId, frameType,  width,  height,  rotation,  timestamp, matrix);
    }

    @Override
    public int getBufferType() {
        // A value of -1 is treated as never set, so the failure appears when the engine asks for
        // the value instead of later during rendering.
        int BufferType = renderer.getBufferType();
        if (BufferType == -1) {
            throw new IllegalArgumentException("Buffer type is not set");
        }
        return BufferType;
    }
    @Override
    public long getEGLContextHandle() {
        return renderer.getEGLContextHandle();
    }
    @Override
    public int getPixelFormat() {
        int pixelFormat = renderer.getPixelFormat();
        if (pixelFormat == -1) {
            throw new IllegalArgumentException("Pixel format is not set");
        }
        return pixelFormat;
    }
    @Override
    public void onDispose() {
        Log.i(TAG,"onDispose");
        renderer.release();
    }
    @Override
    public boolean onInitialize() {
        Log.i(TAG,"onInitialize");
        // The texture-based init runs only when both the ids and the drawer are present; otherwise
        // only the EGL context is passed.
        if (textureIds != null && drawer != null) {
            renderer.init(eglContext, textureIds, drawer);
        } else {
            renderer.init(eglContext);
        }
        // This reports success regardless of what init did.
        return true;
    }
    @Override
    public boolean onStart() {
        Log.i(TAG,"onStart");
        // Unlike onInitialize, this result comes from the renderer and decides whether the sink
        // starts.
        return renderer.start();
    }
    @Override
    public void onStop() {
        Log.i(TAG,"onStop");
        renderer.stop();
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG,"onSurfaceTextureAvailable");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG,"onSurfaceTextureDestroyed");
        // Returning true tells TextureView it may release the SurfaceTexture after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG,"onSurfaceTextureSizeChanged");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
