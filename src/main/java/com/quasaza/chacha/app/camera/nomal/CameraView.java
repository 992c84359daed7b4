package com.quasaza.chacha.app.camera.nomal;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plain front-camera preview (no effects) that the match pages show behind their cards. The host
 * calls onResume and onPause with its own lifecycle; the camera is held only while the view is
 * resumed and its surface exists. The source names the page that owns the preview, for the log.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private static final Logger logger = LoggerFactory.getLogger(CameraView.class);

    private Camera camera;
    private boolean resumed;
    private boolean surfaceReady;
    private String source = "";

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void onResume() {
        resumed = true;
        openCamera();
    }

    public void onPause() {
        resumed = false;
        releaseCamera();
    }

    /**
     * Opens the front camera (or the first one when there is no front camera) and starts the
     * preview. A camera that is busy or absent leaves the view empty.
     */
    private void openCamera() {
        if (!resumed || !surfaceReady || camera != null) {
            return;
        }
        try {
            camera = Camera.open(findFrontCameraId());
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            logger.debug("camera opened for {}", source);
        } catch (Exception e) {
            logger.debug("camera open failed for {}: {}", source, e.getMessage());
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception ignored) {
        }
        camera.release();
        camera = null;
        logger.debug("camera released for {}", source);
    }

    private static int findFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }
}
