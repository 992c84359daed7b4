// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc): the SDK's helper renderer behind a custom sink. No GL rendering runs
// here: it keeps its settings and state and counts the frames it is given.
package io.agora.rtc.mediaio;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.gl.RendererCommon;
import java.nio.ByteBuffer;

public class BaseVideoRenderer {
    private final String tag;
    private int bufferType = -1;
    private int pixelFormat = -1;
    private EglBase.Context eglContext;
    private boolean started;
    private long frames;

    public BaseVideoRenderer(String tag) {
        this.tag = tag;
    }

    public void setBufferType(int bufferType) {
        this.bufferType = bufferType;
    }

    public int getBufferType() {
        return bufferType;
    }

    public void setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public long getEGLContextHandle() {
        return 0L;
    }

    public void init(EglBase.Context sharedContext) {
        eglContext = sharedContext;
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        eglContext = sharedContext;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
        eglContext = null;
    }

    public void consume(byte[] data, int format, int width, int height, int rotation, long timestamp) {
        count();
    }

    public void consume(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
        count();
    }

    public void consume(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
        count();
    }

    public long getFrameCount() {
        return frames;
    }

    private void count() {
        if (started) {
            frames++;
        }
    }
}
