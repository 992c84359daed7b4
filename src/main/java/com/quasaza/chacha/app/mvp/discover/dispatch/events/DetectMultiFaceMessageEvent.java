/*
 * Event object holding a face count, written only through setFaceCount.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

/**
 * 监测到多张脸的事件
 */
public class DetectMultiFaceMessageEvent {
    private int faceCount;

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }
}
