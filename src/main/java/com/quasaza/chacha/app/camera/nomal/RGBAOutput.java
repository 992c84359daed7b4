/*
 * Renders its input texture into an offscreen framebuffer and reads the result back as RGBA bytes
 * for a callback. onTextureReceived records the source texture and size, and onOutputSizeChanged
 * rebuilds the GL objects at that size. captureFrame creates them lazily, draws through the parent
 * renderer, reads the pixels and hands the buffer to the callback. All GL calls assume the
 * rendering thread's current context.
 */
package com.quasaza.chacha.app.camera.nomal;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RGBAOutput extends GLRenderer implements GLTextureInputRenderer {
    /**
     * Each array holds one GL object name. A null array means the object has not been created or
     * has been deleted.
     */
    protected int[] frameBuffer;
    protected int[] renderBuffer;
    protected int[] texture;
    /**
     * When this is null, frames are still drawn and read back but not delivered.
     */
    private RGBAOutputCallback callback;

    public RGBAOutput() {
    }

    // Recreates the offscreen framebuffer with an RGBA texture and a depth renderbuffer.
    private void initBuffers() {
        // Old objects are deleted before new ones are generated so that repeated size changes do
        // not leak GL names.
        if (this.frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, this.frameBuffer, 0);
            this.frameBuffer = null;
        }

        if (this.texture != null) {
            GLES20.glDeleteTextures(1, this.texture, 0);
            this.texture = null;
        }

        if (this.renderBuffer != null) {
            GLES20.glDeleteRenderbuffers(1, this.renderBuffer, 0);
            this.renderBuffer = null;
        }
        this.frameBuffer = new int[1];
        this.texture = new int[1];
        this.renderBuffer = new int[1];

        int status;
        GLES20.glGenFramebuffers(1, this.frameBuffer, 0);
        GLES20.glGenRenderbuffers(1, this.renderBuffer, 0);
        GLES20.glGenTextures(1, this.texture, 0);
        GLES20.glBindFramebuffer(36160, this.frameBuffer[0]);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.texture[0]);
        // The texture storage is sized from the current width and height. A size change therefore
        // needs this method to run again.
        GLES20.glTexImage2D(3553, 0, 6408, this.getWidth(), this.getHeight(), 0, 6408, 5121, null);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.texture[0], 0);
        GLES20.glBindRenderbuffer(36161, this.renderBuffer[0]);
        GLES20.glRenderbufferStorage(36161, 33189, this.getWidth(), this.getHeight());
        GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, this.renderBuffer[0]);
        // Throws with the status and the current GL error if the framebuffer is incomplete.
        if ((status = GLES20.glCheckFramebufferStatus(36160)) != 36053) {
            throw new RuntimeException(this + ": Failed to set up render buffer with status " + status + " and error " + GLES20.glGetError());
        }
    }

    @Override
    public void onTextureReceived(int texture, GLTextureOutputRenderer source, boolean stateChanged) {
        // Only the texture and the source size are stored; the actual drawing is deferred to
        // captureFrame.
        this.inputTexture = texture;
        this.setWidth(source.getWidth());
        this.setHeight(source.getHeight());
        this.markAsDirty();
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first, then the three offscreen objects are deleted and
        // nulled, so a later captureFrame would recreate them.
        super.destroy();
        if (this.frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, this.frameBuffer, 0);
            this.frameBuffer = null;
        }

        if (this.texture != null) {
            GLES20.glDeleteTextures(1, this.texture, 0);
            this.texture = null;
        }

        if (this.renderBuffer != null) {
            GLES20.glDeleteRenderbuffers(1, this.renderBuffer, 0);
            this.renderBuffer = null;
        }

    }

    /**
     * Reused between frames and reallocated only when the byte count changes.
     */
    byte[] pixelBuffer;
    byte[] resultBuffer;

    // Draws into the offscreen framebuffer and hands the read-back RGBA pixels to the callback.
    @Override
    public void captureFrame() {
        if (this.frameBuffer == null) {
            // With a zero dimension there is nothing to allocate, so the capture is skipped.
            if (this.getWidth() == 0 || this.getHeight() == 0) {
                return;
            }

            this.initBuffers();
        }

        // The offscreen framebuffer is bound before the parent draws, so the draw lands in the
        // texture rather than on screen.
        GLES20.glBindFramebuffer(36160, this.frameBuffer[0]);
        super.captureFrame();
        // Four bytes per pixel. For example, 640 by 480 needs 1,228,800 bytes.
        int size = this.getWidth() * this.getHeight() * 4;
        if (pixelBuffer == null || pixelBuffer.length != size) {
            pixelBuffer = null;
            pixelBuffer = new byte[size];
        }

        ByteBuffer pixels = ByteBuffer.wrap(pixelBuffer);
        ((Buffer) pixels).position(0);
        GLES20.glReadPixels(0, 0, this.getWidth(), this.getHeight(), 6408, 5121, pixels);
        // The wrapped buffer's position stays at 0, so count equals size.
        int count = pixels.remaining();
        if (resultBuffer == null || resultBuffer.length != count) {
            resultBuffer = new byte[count];
        }

        // The pixels are copied into resultBuffer. The callback receives this same array on every
        // frame, so a receiver that keeps the reference sees it overwritten by the next capture.
        byte[] buffer = resultBuffer;
        if (count >= buffer.length) {
            pixels.get(buffer, 0, buffer.length);
        }

        // Binding 0 again sends later drawing to the default framebuffer.
        GLES20.glBindFramebuffer(36160, 0);
        if (this.callback != null) {
            this.callback.onFrameCaptured(resultBuffer, this.getWidth(), this.getHeight());
        }

    }

    @Override
    protected void applyTransformMatrix() {
        super.applyTransformMatrix();
        // Uploads this renderer's matrix after the parent step has run.
        GLES20.glUniformMatrix4fv(this.transformMatrixHandle, 1, false, this.transformMatrix, 0);
    }

    @Override
    protected void onOutputSizeChanged() {
        // Any buffers from the previous size are discarded and rebuilt at the new width and
        // height.
        this.initBuffers();
    }

    public interface RGBAOutputCallback {
        void onFrameCaptured(byte[] pixels, int width, int height);
    }
}
