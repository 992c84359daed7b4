/*
 * A SurfaceView that opens the front-facing camera through android.hardware.Camera and shows its
 * preview. The surface callback drives the lifecycle. surfaceCreated stores the holder and calls
 * openCamera, which opens the camera, sets a 90 degree display orientation and lets
 * configureCamera pick and apply a preview size and start the preview. surfaceDestroyed releases
 * the camera. startPreview reports the size and a rotation value to the OnCameraReadyListener, and
 * the swapped size to the SizeCallback.
 */
package com.quasaza.chacha.views;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.quasaza.chacha.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends SurfaceView implements CameraControl {

    /**
     * Target size for the normal preview, passed to chooseOptimalSize; it is public and static, so
     * CameraViewGL reads the same values.
     */
    public static int previewWidth = 640;
    public static int previewHeight =360;

    private SurfaceHolder surfaceHolder;
    private boolean closed;
    private boolean smallPreview = false;
    /**
     * Set by startPreview and checked by openCamera, so the preview is not started a second time
     * after configureCamera.
     */
    private Boolean previewing;
    public Camera camera;
    private CameraControl.OnCameraReadyListener previewCallback;
    private int cameraOrientation = 0;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private CameraControl.SizeCallback sizeCallback;

    public CameraView(Context context) {
        super(context);
        addSurfaceCallback();
    }

    /**
     * Returns the exact size when the list has it, otherwise the size with the closest
     * width-to-height ratio. The larger input side is first taken as the width, so 360 by 640 is
     * treated as 640 by 360. Returns null when sizes is empty.
     */
    public static Camera.Size chooseOptimalSize(final int width, final int height, List<Camera.Size> sizes) {
        int finalHeight = height;
        int finalWidth = width;
        if (finalWidth >= finalHeight) {
            finalWidth = width;
            finalHeight = height;
        } else {
            finalWidth = height;
            finalHeight = width;
        }
        List<Float> rateList = new ArrayList<Float>();
        for (int i = 0; i < sizes.size(); i++) {
            rateList.add((float) sizes.get(i).width / sizes.get(i).height);
        }
        for (final Camera.Size size : sizes) {
            if (size.width == finalWidth && size.height == finalHeight) {
                return size;
            }
        }
        // 通过比例找到对应分辨率，比例相同时取高度不小于当前结果的
        float bestRate = (float) finalWidth / finalHeight;
        float fitRate = Float.MAX_VALUE;
        // Example: target 640x360 has ratio 1.778, so 1280x720 (delta 0) beats 800x480 (1.667). On
        // equal deltas a size at least as tall replaces the current pick, so 1280x720 beats
        // 960x540.
        Camera.Size finalSize = null;
        for (final Camera.Size size : sizes) {
            final float curRate = (float) size.width / size.height;
            final float delta = Math.abs(bestRate - curRate);
            if (delta < fitRate
                    || (delta == fitRate && (finalSize == null || size.height >= finalSize.height))) {
                fitRate = delta;
                finalSize = size;
            }
        }
        return finalSize;

    }

    private void applyPreviewSize(Camera.Parameters parameters, Camera.Size previewSize) {
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        camera.setParameters(parameters);
    }

    private void startPreview(SurfaceHolder holder, final Camera.Size previewSize) throws IOException {
        if (camera == null || previewSize == null) {
            return;
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();

        previewing = true;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        cameraOrientation = cameraInfo.orientation;
        int degrees = getDisplayRotation();
        int result;
        // Front camera: (display degrees + sensor orientation) % 360; back: (orientation - degrees
        // + 360) % 360. Example: a front sensor at 270 with the display at 90 gives
        // (90+270+360)%360 = 0.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (degrees + cameraOrientation + 360) % 360;
        } else {
            result = (cameraOrientation - degrees + 360) % 360;
        }
        if (null != previewCallback) previewCallback.onCameraReady(camera, previewSize.width, previewSize.height, result);

        if (this.sizeCallback != null) {

            // Unlike onCameraReady, this callback receives the height first and the width second.
            this.sizeCallback.onPreviewSize(previewSize.height, previewSize.width);
        }

    }

    /**
     * Used when openCamera finds a camera already open: reattaches the given surface and restarts
     * preview without reconfiguring.
     */
    private void resumePreview(SurfaceHolder holder){

        if (null != camera && null!=holder) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }

    }

    private void addSurfaceCallback() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (null != surfaceHolder) {
                    CameraView.this.surfaceHolder = surfaceHolder;
                    openCamera(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (null != CameraView.this.camera) {
                    releaseCamera();
                    CameraView.this.camera = null;
                }


            }
        });
    }

    /**
     * Both paths request NV21 frames, choose a size, apply the parameters and start the preview on
     * the stored surfaceHolder. With no open camera it returns null and does nothing. The flag is
     * kept so that a later openCamera uses the same path.
     */
    public Camera.Parameters configureCamera(boolean smallPreviwe) {
        this.smallPreview=smallPreviwe;
        Camera.Parameters parameters = null;

        if (camera != null) {
            LogUtil.print("-------->g"+smallPreviwe);
            parameters = camera.getParameters();
            if (smallPreviwe){
                parameters.setPreviewFormat(ImageFormat.NV21);
                Camera.Size messuedSize=null;
                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();

                int differ=Integer.MAX_VALUE;
                // Keeps the size whose width is nearest 300; ties go to the later entry because
                // only a strictly larger difference is skipped. Example: widths 320 then 280 both
                // differ by 20, so 280 is kept.
                for (int i = 0; i < sizeList.size(); i++) {
                    Camera.Size size=sizeList.get(i);
                    int tempDiffer=Math.abs(size.width-300);
                    if(differ<tempDiffer) continue;
                    differ=tempDiffer;
                    messuedSize=size;
                }
                applyPreviewSize(parameters, messuedSize);

                try {
                    startPreview(surfaceHolder, parameters.getPreviewSize());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                parameters.setPreviewFormat(ImageFormat.NV21);
                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
                Camera.Size previewSize = chooseOptimalSize(previewWidth, previewHeight, sizeList);
                applyPreviewSize(parameters, previewSize);

                try {
                    startPreview(surfaceHolder, parameters.getPreviewSize());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return parameters;
    }

    @Override
    public CameraControl setPreviewCallback(OnCameraReadyListener callback) {
        previewCallback = callback;
        return this;
    }

    @Override
    public void closeCamera() {
        Log.i("TestDemo", "close camera");
        if (null == camera) {
            Log.w("TestDemo", "Camera has not been created!");
        } else {
            closed = true;
            previewing = false;
            releaseCamera();
            camera = null;
        }
    }

    /**
     * If Camera.open throws, for instance because the camera is busy, the method returns with
     * camera still null and no preview.
     */
    public void openCamera(SurfaceHolder holder) {
        Log.i("TestDemo", "start camera");
        if (null != camera) {
            Log.e("TestDemo", "Camera is working!");
            resumePreview(holder);
            return;
        }

        closed = false;

        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            return;
        }
        camera.setDisplayOrientation(90);
        try {
            previewing = false;
            Camera.Parameters size = configureCamera(smallPreview);
            // configureCamera normally starts the preview and sets previewing. If its own
            // startPreview threw, previewing is still false and this second attempt runs; an
            // IOException here releases the camera.
            if (!previewing) startPreview(holder, size.getPreviewSize());

        } catch (IOException e) {
            releaseCamera();
            e.printStackTrace();
        }
    }

    /**
     * Camera.reconnect reacquires the camera before preview is restarted; with no open camera it
     * only logs.
     */
    public void reconnectCamera(){

        if (null != camera) {
            try {
                camera.reconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }else {
            Log.i("------->",""+camera);
        }
    }

    @Override
    public void releaseCamera() {
        // The preview callback is cleared before stopping and releasing, and the field is nulled
        // so that the next openCamera opens a new camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Maps the display's Surface.ROTATION_* constant to degrees; any other value leaves 0.
     */
    public int getDisplayRotation() {
        int rotation =
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return degrees;
    }

    @Override
    public void setCallBackWith(SizeCallback callBackWith) {
        this.sizeCallback = callBackWith;
    }

    /**
     * Stores the inverse of the argument: true makes the next openCamera take the normal-size
     * path, false the path with width near 300.
     */
    public void setPreviewSize(boolean isSmallPreview) {
        this.smallPreview=!isSmallPreview;
    }
}
