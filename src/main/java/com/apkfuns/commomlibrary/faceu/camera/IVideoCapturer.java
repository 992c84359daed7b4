/*
 * Holds callback types for capture; OnScreenShotListener receives the captured screenshot file.
 */
package com.apkfuns.commomlibrary.faceu.camera;

import java.io.File;

public interface IVideoCapturer {
    interface OnScreenShotListener {
        void onScreenShot(File screenShot);
    }

    interface FrameListener {
    }

    class Resolution {
    }
}
