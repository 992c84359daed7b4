package com.quasaza.chacha.views;

import android.hardware.Camera;

/**
 * What the older version's camera preview views (CameraView, CameraViewGL) offer their screen: a
 * listener told when the camera is ready, a callback told the preview size, and closing or
 * releasing the camera.
 */
public interface CameraControl {

    CameraControl setPreviewCallback(OnCameraReadyListener callback);

    void closeCamera();

    void releaseCamera();

    void setCallBackWith(SizeCallback callBackWith);

    interface OnCameraReadyListener {
        /** the camera previews at width x height, turned by rotation degrees for the display */
        void onCameraReady(Camera camera, int width, int height, int rotation);
    }

    interface SizeCallback {
        void onPreviewSize(int width, int height);
    }
}
