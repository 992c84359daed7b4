package com.quasaza.chacha.app.camera.nomal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.data.ScreenShotBean;
import com.quasaza.chacha.app.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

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

    /**
     * Saves the next preview frame as a JPEG file and passes it to the callback (on the main
     * thread, where the preview callback runs). With isCheckFace the bean also carries the number
     * of faces found in the frame. Without an open camera the callback gets an error.
     */
    public void takeScreenshot(final boolean isCheckFace, final ICallback<ScreenShotBean> callback) {
        if (camera == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("camera not open"));
            }
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            try {
                Camera.Size size = cam.getParameters().getPreviewSize();
                File file = FileUtil.createImageFile(getContext());
                if (file == null) {
                    throw new IllegalStateException("no screenshot file");
                }
                YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                try (OutputStream out = new FileOutputStream(file)) {
                    image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
                }
                ScreenShotBean bean = new ScreenShotBean(file);
                if (isCheckFace) {
                    bean.setFaceCount(countFaces(file));
                }
                if (callback != null) {
                    callback.onResult(bean);
                }
            } catch (Exception e) {
                logger.debug("screenshot failed for {}: {}", source, e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    private static int countFaces(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return 0;
        }
        // FaceDetector needs an even width
        int width = bitmap.getWidth() & ~1;
        Bitmap even = width == bitmap.getWidth() ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight());
        FaceDetector.Face[] faces = new FaceDetector.Face[3];
        return new FaceDetector(width, even.getHeight(), faces.length).findFaces(even, faces);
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
