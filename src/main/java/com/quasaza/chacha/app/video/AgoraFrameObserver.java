/*
 * Declares the listener interface for face, smile and screenshot events. The enclosing class has
 * only a private constructor, so outside code cannot create it.
 */
package com.quasaza.chacha.app.video;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraFrameObserver {
    private static final Logger logger = LoggerFactory.getLogger(AgoraFrameObserver.class);
    private AgoraFrameObserver() {
    }

    private static AgoraFrameObserver instance = null;

    public interface FrameObserverCallback {
        void onDetectedFace(int count);

        void onDetectedFaceChanged(boolean face);

        void onDetectedMultipleFaces(int count);

        void onDetectedSmileChanged(boolean smiling);

        void onTakeRemoteScreenshot(String path);

        void onTookScreenshot(String remoteUid, int count, String path);
    }
}
