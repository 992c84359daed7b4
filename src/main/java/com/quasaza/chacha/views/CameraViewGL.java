/*
 * Runs the same front-camera lifecycle as CameraView, but on the ViEAndroidGLES20 view, and
 * retries a failed preview start. surfaceCreated opens and configures the camera, surfaceChanged
 * stores the new holder and calls reconnectCamera, and surfaceDestroyed releases it. A failed
 * startPreview is retried once through postDelayed, after 150 ms when it fails in startPreview and
 * after 550 ms when it fails in reconnectCamera. Preview sizing reuses
 * CameraView.chooseOptimalSize and CameraView's static target dimensions.
 */
package com.quasaza.chacha.views;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.quasaza.chacha.utils.LogUtil;

import io.agora.rtc.video.ViEAndroidGLES20;

import java.io.IOException;
import java.util.List;

public class CameraViewGL extends ViEAndroidGLES20 implements CameraControl {

    private SurfaceHolder surfaceHolder;
    private boolean closed;
    private boolean smallPreview = false;
    private boolean previewing = false;
    public Camera camera;
    private CameraControl.OnCameraReadyListener previewCallback;
    private int cameraOrientation = 0;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private SizeCallback sizeCallback;

    /**
     * The surface callback is registered in the constructor, so the camera opens as soon as the
     * surface exists.
     */
    public CameraViewGL(Context context) {
        super(context);
        addSurfaceCallback();
    }

    private void applyPreviewSize(Camera.Parameters parameters, Camera.Size previewSize) {
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        camera.setParameters(parameters);
    }

    /**
     * previewing is set true even when the first start failed and only the delayed retry is
     * pending.
     */
    private void startPreview(SurfaceHolder holder, final Camera.Size previewSize) throws IOException {
        if (camera == null || previewSize == null) {
            return;
        }
        camera.setPreviewDisplay(holder);

        try{
            camera.startPreview();
        }
        catch(Exception ex) {
            // The retry reads the camera field when it runs; if the camera was released in the
            // meantime, the resulting exception is caught and only logged.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        camera.startPreview();
                    } catch (Exception ex) {
                        Log.e("TestDemo", "Camera startPreview failed after two tries !");
                    }
                }
            }, 150L);
        }

        previewing = true;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        cameraOrientation = cameraInfo.orientation;
        int degrees = getDisplayRotation();
        int result;
        // Example for the back camera: orientation 90 with the display at 90 gives (90-90+360)%360
        // = 0; the +360 keeps the value non-negative before the modulo.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (degrees + cameraOrientation + 360) % 360;
        } else {
            result = (cameraOrientation - degrees + 360) % 360;
        }
        if (null != previewCallback) previewCallback.onCameraReady(camera, previewSize.width, previewSize.height, result);

        if (this.sizeCallback != null) {
            // Receives the height first and the width second, unlike onCameraReady.
            this.sizeCallback.onPreviewSize(previewSize.height, previewSize.width);
        }
    }

    /**
     * Reattaches the surface and restarts preview when openCamera is called on a camera that is
     * already open.
     */
    private void resumePreview(SurfaceHolder holder){

        if (null != camera && null != holder) {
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
                    CameraViewGL.this.surfaceHolder = surfaceHolder;
                    openCamera(surfaceHolder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Stores the holder for later configureCamera calls; reconnectCamera then restarts
                // preview, opening the camera first if it is closed.
                CameraViewGL.this.surfaceHolder = holder;
                reconnectCamera();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (null != CameraViewGL.this.camera) {
                    releaseCamera();
                    CameraViewGL.this.camera = null;
                }


            }
        });
    }

    /**
     * Same selection as CameraView: NV21 frames, and either the size with width nearest 300 or
     * chooseOptimalSize on CameraView.previewWidth by previewHeight. Returns null when no camera
     * is open.
     */
    public Camera.Parameters configureCamera(boolean smallPreview) {
        Camera.Parameters parameters = null;

        LogUtil.print("-------->g"+smallPreview);
        this.smallPreview = smallPreview;
        if (camera != null) {
            parameters = camera.getParameters();
            if (smallPreview){
                parameters.setPreviewFormat(ImageFormat.NV21);
                Camera.Size messuedSize = null;
                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();

                int differ = Integer.MAX_VALUE;
                // Ties on the width difference go to the later list entry, since only a strictly
                // larger difference is skipped.
                for (int i = 0; i < sizeList.size(); i++) {
                    Camera.Size size = sizeList.get(i);
                    int tempDiffer = Math.abs(size.width-300);
                    if (differ < tempDiffer) continue;
                    differ = tempDiffer;
                    messuedSize = size;
                }
                applyPreviewSize(parameters, messuedSize);

                try {
                    startPreview(surfaceHolder, parameters.getPreviewSize());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                parameters.setPreviewFormat(ImageFormat.NV21);
                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
                Camera.Size previewSize = CameraView.chooseOptimalSize(CameraView.previewWidth,
                        CameraView.previewHeight, sizeList);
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

    public void openCamera(SurfaceHolder holder) {
        Log.i("TestDemo", "start camera");
        if (null != camera) {
            Log.e("TestDemo", "Camera is working!");
            resumePreview(holder);
            return;
        }

        closed = false;

        try {
            // A RuntimeException from Camera.open, such as one for a busy camera, leaves camera
            // null and returns without a preview.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            return;
        }
        camera.setDisplayOrientation(90);
        try {
            previewing = false;
            Camera.Parameters size = configureCamera(smallPreview);
            // Second attempt for the case where the startPreview inside configureCamera threw and
            // left previewing false.
            if (!previewing) startPreview(holder, size.getPreviewSize());

        } catch (IOException e) {
            releaseCamera();
            e.printStackTrace();
        }
    }

    /**
     * Opens the camera with the view's own holder when none is open; after that it still runs
     * reconnect and startPreview, and if opening failed it only logs.
     */
    public void reconnectCamera(){
        if (null == camera) {
            openCamera(this.getHolder());
        }

        if (null != camera) {
            try {
                camera.reconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try{
                camera.startPreview();
            }
            catch(Exception ex) {
                Log.e("TestDemo", "startPreview failed", ex);
                // One retry after 550 ms on the UI thread; a second failure is only logged.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            camera.startPreview();
                        } catch (Exception ex) {
                            Log.e("TestDemo", "Camera startPreview failed after two tries !");
                        }
                    }
                }, 550L);
            }
        }
        else {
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
     * Maps Surface.ROTATION_* to 0, 90, 180 or 270 degrees; an unknown value gives 0.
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
     * Stores the inverse of the argument; it takes effect on the next openCamera, where
     * smallPreview picks the sizing path.
     */
    public void setPreviewSize(boolean isSmallPreview) {
        this.smallPreview=!isSmallPreview;
    }
}
