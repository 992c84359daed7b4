// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc): renderer helpers.
package io.agora.rtc.gl;

public class RendererCommon {
    public interface GlDrawer {
        void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
                     int viewportWidth, int viewportHeight);

        void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
                     int viewportWidth, int viewportHeight);

        void release();
    }
}
