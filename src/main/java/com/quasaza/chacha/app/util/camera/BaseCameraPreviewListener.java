/*
 * Forms a singly linked chain of camera preview listeners. Each notify method runs this node's
 * on-hook, then forwards the same arguments to next when one is set, so the nodes see each event
 * in chain order. Subclasses override only the hooks they need, since the defaults do nothing.
 * EmptyCameraPreviewListener is a concrete node with no behaviour.
 */
package com.quasaza.chacha.app.util.camera;

public abstract class BaseCameraPreviewListener {
    private BaseCameraPreviewListener next;

    protected void onOpen() { }
    public void notifyOpen() {
        onOpen();
        if (next != null) {
            next.notifyOpen();
        }
    }

    protected void onClose() { }
    public void notifyClose() {
        onClose();
        if (next != null) {
            next.notifyClose();
        }
    }

    protected void onConfigure(int width, int height, boolean isEncodeThread) { }
    public void notifyConfigure(int width, int height, boolean isEncodeThread) {
        onConfigure(width, height, isEncodeThread);
        if (next != null) {
            next.notifyConfigure(width, height, isEncodeThread);
        }
    }

    protected void onStop() { }
    public void notifyStop() {
        onStop();
        if (next != null) {
            next.notifyStop();
        }
    }

    protected void onSizeChanged(int width, int height) { }
    public void notifySizeChanged(int width, int height) {
        onSizeChanged(width, height);
        if (next != null) {
            next.notifySizeChanged(width, height);
        }
    }

    protected void onPreviewFrame(byte[] data, int width, int height) { }
    /**
     * The same frame array is handed down the chain, so a node that changes it also changes what
     * later nodes receive.
     */
    public void notifyPreviewFrame(byte[] data, int width, int height) {
        onPreviewFrame(data, width, height);
        if (next != null) {
            next.notifyPreviewFrame(data, width, height);
        }
    }

    public static class EmptyCameraPreviewListener extends BaseCameraPreviewListener {

    }
}
