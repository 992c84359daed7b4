package common.faceu.camera;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.TextureView;

import com.apkfuns.commomlibrary.faceu.camera.IVideoCapturer;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.listener.OnGlRendererListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drives the front camera preview of a camera view and reports each step to the view's
 * renderer listener: e() when the surface is created, b(w, h) when its size is known, f(input)
 * before and c(output, frame) plus d() after each preview frame, a() when the surface goes.
 * The effects themselves are the render kit's business; without a valid licence it renders none,
 * so the frames are shown as the camera delivers them and the output carries no texture.
 */
public class FUCameraRenderer implements TextureView.SurfaceTextureListener {
    private static final Logger logger = LoggerFactory.getLogger(FUCameraRenderer.class);

    private final TextureView view;
    private final FUCameraConfig config;
    private final OnGlRendererListener listener;
    private final HandlerThread cameraThread = new HandlerThread("FUCameraRenderer");
    private final Handler cameraHandler;

    private Camera camera;
    private SurfaceTexture surface;
    private volatile boolean paused;
    /** Which camera openCamera looks for first; switchCamera flips it. */
    private volatile boolean useFrontCamera = true;
    private String screenShotPath;

    public FUCameraRenderer(TextureView view, FUCameraConfig config, OnGlRendererListener listener) {
        this.view = view;
        this.config = config;
        this.listener = listener;
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        view.setSurfaceTextureListener(this);
        // The view may already have its surface when the renderer is built.
        if (view.isAvailable()) {
            onSurfaceTextureAvailable(view.getSurfaceTexture(), view.getWidth(), view.getHeight());
        }
    }

    /** True once the camera is open and previewing. */
    public boolean isReady() {
        return camera != null;
    }

    public void setScreenShotPath(String path) {
        screenShotPath = path;
    }

    /**
     * Saves the frame shown in the view as a JPEG (to the path set last, or to a file in the
     * cache directory when it is empty) and hands the file to the listener on the camera thread.
     * Nothing is reported when the view has no frame or the file cannot be written.
     */
    public void takeScreenShot(final IVideoCapturer.OnScreenShotListener screenShotListener) {
        final Bitmap bitmap = view.getBitmap();
        if (bitmap == null) {
            return;
        }
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                File file = TextUtils.isEmpty(screenShotPath)
                        ? new File(view.getContext().getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".jpg")
                        : new File(screenShotPath);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    logger.warn("screenshot not saved", e);
                    return;
                } finally {
                    bitmap.recycle();
                }
                if (screenShotListener != null) {
                    screenShotListener.onScreenShot(file);
                }
            }
        });
    }

    public void pause() {
        paused = true;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (camera != null) {
                    camera.stopPreview();
                }
            }
        });
    }

    public void resume() {
        paused = false;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (camera == null) {
                    openCamera();
                } else {
                    camera.startPreview();
                }
            }
        });
    }

    /**
     * Closes the open camera and opens the one facing the other way, on the camera thread. A
     * device without that camera opens its default one.
     */
    public void switchCamera() {
        useFrontCamera = !useFrontCamera;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseCamera();
                if (!paused) {
                    openCamera();
                }
            }
        });
    }

    /** Releases the camera and ends the camera thread; the renderer is not used again. */
    public void stop() {
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseCamera();
                cameraThread.quitSafely();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = surfaceTexture;
        listener.e();
        listener.b(width, height);
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!paused) {
                    openCamera();
                }
            }
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        listener.b(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface = null;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseCamera();
            }
        });
        listener.a();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private void openCamera() {
        if (camera != null || surface == null) {
            return;
        }
        int front = -1;
        int facing = useFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                front = i;
                break;
            }
        }
        try {
            camera = front >= 0 ? Camera.open(front) : Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(config.getWidth(), config.getHeight());
            try {
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                // The camera keeps its own size when it does not offer the configured one.
                logger.warn("preview size {}x{} refused", config.getWidth(), config.getHeight());
            }
            final Camera.Size size = camera.getParameters().getPreviewSize();
            camera.setPreviewTexture(surface);
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    onFrame(size.width, size.height);
                }
            });
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            logger.error("camera not opened", e);
            releaseCamera();
        }
    }

    private void onFrame(int width, int height) {
        listener.f(new FURenderInputData(width, height));
        listener.c(new FURenderOutputData(null), new FURenderFrameData());
        listener.d();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
