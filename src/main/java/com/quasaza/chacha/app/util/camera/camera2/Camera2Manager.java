/*
 * Runs a camera2 preview and hands each frame, converted to NV21, to a preview listener; a photo
 * request saves the most recent frame as a JPEG. Callers use the singleton, whose
 * setPreviewTexture, stopPreview and takePhoto post messages to a Camera2Handler; that handler
 * runs the matching Camera2Thread method on its looper. Camera2Thread sizes an ImageReader and a
 * preview surface from the display rotation and sensor orientation, opens the device, and on
 * onOpened builds a session that repeats one preview request into both surfaces. Device, session
 * and image callbacks arrive on backgroundHandler. A one-permit semaphore keeps close from
 * overlapping a pending open, and the stop message tears everything down and quits the looper.
 */
package com.quasaza.chacha.app.util.camera.camera2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.camera.BaseCameraPreviewListener;
import com.quasaza.chacha.app.util.camera.CameraImageUtils;
import com.quasaza.chacha.app.util.camera.CameraInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The camera2 classes used throughout exist from API 21, so the annotation declares that level as
 * the minimum for callers.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Camera2Manager implements CameraInterface {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built object that another
     * thread published.
     */
    private static volatile Camera2Manager instance;
    /**
     * Guards only the creation of the singleton.
     */
    private static final Object instanceLock = new Object();
    /**
     * Makes stopPreview and setPreviewTexture mutually exclusive, so a texture is never posted to
     * a handler that stopPreview is clearing at the same moment.
     */
    private static final Object handlerLock = new Object();

    /**
     * Looper target for device state, capture session and ImageReader callbacks. openCamera and
     * startPreviewWithData do no camera work while it is null. Camera2Thread.stopPreview clears it
     * after joining handlerThread.
     */
    private Handler backgroundHandler;

    /**
     * Receives every caller request as a message. Once stopPreview nulls it, setPreviewTexture and
     * takePhoto on the manager do nothing.
     */
    private Camera2Handler handler;
    private HandlerThread handlerThread;

    private static final Logger logger = LoggerFactory.getLogger(Camera2Manager.class);

    /**
     * Only index 0 is read in this file, and every notify call goes through it.
     */
    private List<BaseCameraPreviewListener> previewListeners = new ArrayList<>();

    /**
     * Written by the image callback on every frame from the Image's own width, and read by
     * takePhoto as the JPEG width for nv21Data.
     */
    private int previewWidth;

    private int previewHeight;

    public Camera2Manager() {
        // The empty listener ensures that get(0) in getPreviewListener always has an element.
        previewListeners.add(new BaseCameraPreviewListener.EmptyCameraPreviewListener());
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from both constructing an instance.
     */
    public static Camera2Manager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new Camera2Manager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the instance. It returns the first listener, which is the empty one placed
     * by the constructor unless something else replaces it.
     */
    public synchronized BaseCameraPreviewListener getPreviewListener() {
        return previewListeners.get(0);
    }

    /**
     * The texture is forwarded as a message so the change runs on the handler's looper. Without a
     * handler the call is dropped.
     */
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        logger.debug("main setPreviewTexture surfaceTexture ={}", surfaceTexture);
        synchronized (handlerLock) {
            if (handler != null) {
                handler.setPreviewTexture(surfaceTexture);
            }
        }
    }

    /**
     * needWait is passed on so the caller blocks until the handler thread has finished teardown,
     * provided the worker thread is alive.
     */
    public void stopPreview(boolean needWait, boolean releaseCamera) {
        logger.debug("Main stopPreview needWait={}", needWait);

        synchronized (handlerLock) {
            if (handler != null) {
                logger.debug("Main stopPreview");
                handler.stopPreview(needWait);
            }
            // The field is cleared whether or not a handler existed, so this call is never sent
            // twice to the same handler.
            handler = null;
        }
    }

    /**
     * No still capture is made. The handler thread saves the last preview frame instead.
     */
    public void takePhoto() {
        logger.debug("main takePhoto()");
        if (handler != null) {
            handler.takePhoto();
        }
    }

    /**
     * A non-static inner class, so its methods read and write the manager's handler,
     * handlerThread, backgroundHandler and preview size fields. It also holds all per-device
     * state: the reader, surfaces, device, session and conversion buffers.
     */
    private final class Camera2Thread extends HandlerThread {
        /**
         * yUV_420_888toNV21 relies on the three-plane layout of this format.
         */
        private static final int sImageFormat = ImageFormat.YUV_420_888;
        private ImageReader mImageReader;
        private CameraManager cameraManager;

        private SurfaceTexture mSurfaceTexture;
        private Surface mPreviewSurface;
        /**
         * 摄像头设备
         */
        private CameraDevice mCameraDevice;
        /**
         * 当前摄像头
         */
        private String CAMERA_ID;
        /**
         * 预览大小
         */
        private Size mPreviewSize;
        //View的宽和高
        private int mViewWidth, mViewHeight;

        /**
         * 摄像头方向
         */
        private int mSensorOrientation;

        /**
         * The preview request that is built once and repeated by the session.
         */
        private CaptureRequest mCaptureRequest;
        /**
         * 预览请求的Builder
         */
        private CaptureRequest.Builder mCaptureRequestBuilder;
        /**
         * 处理相机操作请求的session
         */
        private CameraCaptureSession mCameraCaptureSession;

        /**
         * After each frame this refers to the same array as tmpImageData, so takePhoto encodes
         * whichever frame was converted last.
         */
        private byte[] nv21Data;
        /**
         * Grows only when a frame needs more bytes and is reused across frames to avoid allocating
         * per frame.
         */
        private byte[] tmpImageData;
        /**
         * Scratch buffer for one strided chroma row before its samples are picked out.
         */
        private byte[] tmpRowData;

        /**
         * Volatile because it is set in startPreviewWithData and cleared in session callbacks on
         * backgroundHandler, and onOpened and the message handler can both reach
         * startPreviewWithData.
         */
        private volatile boolean isStartPreviewWithData;

        /**
         * 摄像头的状态锁
         */
        private Semaphore mCameraOpenCloseLock = new Semaphore(1);

        /**
         * 摄像头状态回调
         */
        public CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
            @Override
            public void onDisconnected(@NonNull CameraDevice camera) {
                logger.debug(" CameraDevice.StateCallback onDisconnected camera={}", camera);
                mCameraOpenCloseLock.release();
                camera.close();
                mCameraDevice = null;
            }

            @Override
            public void onError(@NonNull CameraDevice camera, int i) {
                logger.debug(" CameraDevice.StateCallback onError camera={}", camera);
                mCameraOpenCloseLock.release();
                camera.close();
                mCameraDevice = null;
            }

            @Override
            public void onOpened(@NonNull CameraDevice camera) {
                logger.debug(" CameraDevice.StateCallback onOpened camera={}", camera);
                //相机已经打开，不再阻塞
                mCameraOpenCloseLock.release();

                mCameraDevice = camera;
                // If no texture has arrived yet, startPreviewWithData returns early, and a later
                // setPreviewTexture can start the session because mCameraDevice is now set.
                startPreviewWithData();
            }
        };

        public Camera2Thread() {
            super("Camera2 thread");
        }

        /**
         * 当有图像流数据可用时会回调onImageAvailable()方法，可以在这里拿到每一帧数据
         */
        private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // 这里一定要调用reader.acquireLatestImage()和img.close()，否则不会一直回掉了
                if (reader == null) {
                    return;
                }
                // acquireLatestImage takes the newest frame and drops older queued ones. With
                // maxImages 2, a slow listener sees skipped frames rather than a stalled stream.
                Image image = reader.acquireLatestImage();
                try {
                    if (image != null) {
                        // For a 640x480 crop this yields 460800 bytes: 307200 luma bytes followed
                        // by 153600 interleaved chroma bytes.
                        nv21Data = yUV_420_888toNV21(image);

                        // These come from the Image rather than the crop rect, and they are the
                        // dimensions takePhoto later passes to the JPEG encoder.
                        previewWidth = image.getWidth();
                        previewHeight = image.getHeight();
                        getInstance().getPreviewListener().notifyPreviewFrame(nv21Data, previewWidth, previewHeight);
                    }
                } catch (Exception e) {
                    // The frame is dropped and the exception object is not logged. The finally
                    // block still closes the image.
                    logger.error("error to save image");
                } finally {
                    if (image != null) {
                        image.close();
                    }
                }
            }
        };

        /**
         * Orders sizes by pixel area. Long.signum reduces the long difference to -1, 0 or 1, so
         * the int result never comes from narrowing a large long.
         */
        private class CompareSizesByArea implements Comparator<Size> {
            @Override
            public int compare(final Size lhs, final Size rhs) {
                // We cast here to ensure the multiplications won't overflow
                return Long.signum(
                        (long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
            }
        }

        /**
         * Keeps sizes within the max bounds that have the same aspect as aspectRatio. It returns
         * the smallest that also meets the minimums, or else the largest that falls short.
         * Example: choices 640x360, 1280x720, 1920x1080 and 1440x1080, aspect 1280x720, min
         * 1000x600, max 1920x1080. 1440x1080 fails the aspect test, 640x360 is too small, and
         * 1280x720 wins on area.
         */
        private Size chooseOptimalSize(
                final Size[] choices,
                final int minWidth,
                final int minHeight,
                final int maxWidth,
                final int maxHeight,
                final Size aspectRatio) {
            // Collect the supported resolutions that are at least as big as the preview Surface
            logger.debug("chooseOptimalSize  ");
            final List<Size> bigEnough = new ArrayList<>();
            final List<Size> notBigEnough = new ArrayList<>();
            final int w = aspectRatio.getWidth();
            final int h = aspectRatio.getHeight();
            for (final Size option : choices) {
                // The aspect test uses integer division. For aspect 1280x720, 1920*720/1280 = 1080
                // matches 1920x1080, but for 1440x1080 the result is 810, so that size is
                // rejected.
                if (option.getWidth() <= maxWidth && option.getHeight() <= maxHeight
                        && option.getHeight() == option.getWidth() * h / w) {
                    if (option.getWidth() >= minWidth && option.getHeight() >= minHeight) {
                        bigEnough.add(option);
                    } else {
                        notBigEnough.add(option);
                    }
                }
            }
            // Pick the smallest of those big enough. If there is no one big enough, pick the
            // largest of those not big enough.
            if (bigEnough.size() > 0) {
                return Collections.min(bigEnough, new CompareSizesByArea());
            } else if (notBigEnough.size() > 0) {
                return Collections.max(notBigEnough, new CompareSizesByArea());
            } else {
                // Reached when no choice has the right aspect within bounds. An empty array throws
                // here, and the caller's catch logs it.
                return choices[0];
            }
        }

        /**
         * Runs on the handler's looper. Before the first frame has been converted it only logs and
         * returns.
         */
        private void takePhoto() {
            if (nv21Data == null) {
                logger.debug("takePhoto() skipped: no preview frame available");
                return;
            }
            logger.debug("takePhoto() start");
            // Uses the dimensions stored by the most recent image callback, which match the frame
            // held in nv21Data.
            String bitmapPath = CameraImageUtils.saveYuvAsJpeg(nv21Data, previewWidth, previewHeight);
            logger.debug(" takePhoto success bitmappath={}", bitmapPath);
            Toast.makeText(CCApplication.getInstance(), "Camera2 Take picture success", Toast.LENGTH_SHORT).show();
        }

        //CameraCaptureSession.CaptureCallback的实现。
        private final CameraCaptureSession.CaptureCallback mCaptureCallback
                = new CameraCaptureSession.CaptureCallback() {

            private void handleResult(CaptureResult result) {
            }

            @Override
            public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
                handleResult(partialResult);
            }

            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                handleResult(result);
            }
        };

        /**
         * Returns false when output setup left no reader or preview size, when camera permission
         * is missing, or when the permit or the open call fails. The device itself arrives later
         * through mStateCallback.
         */
        public boolean openCamera(int width, int height) {
            logger.debug("openCamera width={},height={},cameraId={}", width, height, CAMERA_ID);
            if (mCameraDevice == null && backgroundHandler != null) {
                // Must run first because it creates mImageReader and mPreviewSize, which are
                // checked right after and used once onOpened starts the session.
                setUpCameraOutputs(width, height);
                if (mImageReader == null || mPreviewSize == null) {
                    return false;
                }
                try {
                    // Checked before the semaphore, so a refused permission never holds the
                    // permit.
                    int result = ContextCompat.checkSelfPermission(CCApplication.getInstance(), Manifest.permission.CAMERA);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                    // The semaphore permit is handed back by one of the StateCallback methods,
                    // or here when the open call itself throws. The 2.5 s timeout turns a stuck
                    // previous open or close into an exception, which the catch converts to false.
                    if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                        throw new RuntimeException("Time out waiting to lock camera opening.");
                    }
                    try {
                        cameraManager.openCamera(CAMERA_ID, mStateCallback, backgroundHandler);
                    } catch (Exception e) {
                        mCameraOpenCloseLock.release();
                        throw e;
                    }
                    return true;
                } catch (Exception e) {
                    logger.error("open camera", e);
                    return false;
                }
            }
            // Reached when a device is already held or backgroundHandler is null. Nothing is
            // opened, yet the result is true.
            return true;
        }

        /**
         * Runs on the handler's looper. It stores the texture and restarts the session when
         * everything else is ready.
         */
        public void setPreviewTexture(SurfaceTexture surfaceTexture) {
            logger.debug("setPreviewTexture  surfaceTexture = {} ", surfaceTexture);
            // Re-sending the current texture does nothing. A null texture falls through and clears
            // the stored one.
            if (surfaceTexture != null && mSurfaceTexture == surfaceTexture) {
                return;
            }

            mSurfaceTexture = surfaceTexture;
            // Without an open device the texture is only stored; onOpened or the next startPreview
            // picks it up.
            if (surfaceTexture != null
                    && handler != null
                    && mCameraDevice != null
                    && backgroundHandler != null) {
                startPreviewWithData();
            }
        }

        /**
         * 根据摄像头的方向和预览view的宽高来判断最合适的预览尺寸
         */
        public void setUpCameraOutputs(int width, int height) {
            logger.debug("setUpCameraOutputs  width = {}, height = {}  ", width, height);
            // Looked up again on every setup. openCamera relies on this field being set here
            // before it calls openCamera on it.
            cameraManager = (CameraManager) CCApplication.getInstance().getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                return;
            }

            try {
                // CAMERA_ID comes from startPreview, which must have set it before this runs.
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(CAMERA_ID);
                StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    return;
                }
                List<Size> outputSizes = Arrays.asList(map.getOutputSizes(ImageFormat.YUV_420_888));
                List<Size> availableSize = new ArrayList<>();
                for (Size size : outputSizes) {
                    // Keeps only sizes strictly larger than 848x480 in both dimensions. For
                    // example, 1280x720 is kept, and 848x480 and 1280x480 are not.
                    if (size.getWidth() > 848 && size.getHeight() > 480) {
                        availableSize.add(size);
                    }
                }
                // The old reader is closed before the new size is chosen. If anything below
                // throws, mImageReader stays null and openCamera returns false.
                if (mImageReader != null) {
                    mImageReader.close();
                    mImageReader = null;
                }
                // Picks the smallest area among the filtered sizes, so of 1280x720 and 1920x1080
                // it picks 1280x720. An empty list makes min throw NoSuchElementException, which
                // the catch below logs.
                Size largest = Collections.min(availableSize, new CompareSizesByArea());
                logger.debug("setUpCameraOutputs outputSizes = {}, availableSize = {}, largest =", outputSizes, availableSize);
                // Frames arrive at that size, and its aspect ratio later constrains the preview
                // size.
                mImageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(),
                        sImageFormat, /*maxImages*/2);
                // Frame callbacks run on backgroundHandler, which therefore must already exist
                // here.
                mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, backgroundHandler);

                // 获取摄像头方向
                mSensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                //noinspection ConstantConditions
                int orientation = ((WindowManager) CCApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                boolean swappedDimensions = false;
                int rotatedPreviewWidth = width;
                int rotatedPreviewHeight = height;
                int gl_canvas_rotate = 0;
                boolean frontFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
                int rotate = 0;

                // Dimensions are swapped when the display rotation and the sensor axis are
                // perpendicular. For example, ROTATION_0 with a sensor at 90 swaps them, and
                // ROTATION_90 with a sensor at 90 does not.
                switch (orientation) {
                    case Surface.ROTATION_0:
                        if (mSensorOrientation == 90 || mSensorOrientation == 270) {
                            swappedDimensions = true;
                        }
                        break;

                    case Surface.ROTATION_90:
                        rotate = 90;
                        if (mSensorOrientation == 0 || mSensorOrientation == 180) {
                            swappedDimensions = true;
                        }
                        break;
                    case Surface.ROTATION_180:
                        rotate = 180;
                        if (mSensorOrientation == 90 || mSensorOrientation == 270) {
                            swappedDimensions = true;
                        }
                        break;
                    case Surface.ROTATION_270:
                        rotate = 270;
                        if (mSensorOrientation == 0 || mSensorOrientation == 180) {
                            swappedDimensions = true;
                        }
                        break;
                    default:
                        break;
                }

                // Front lenses mirror, so the rotations add and are negated. With a front sensor
                // at 270 and ROTATION_0 this gives (360 - 270) % 360 = 90. With a back sensor at
                // 90 and ROTATION_90 it gives (90 - 90 + 360) % 360 = 0.
                if (frontFacing) {
                    gl_canvas_rotate = (360 - (mSensorOrientation + rotate) % 360) % 360;
                } else {
                    gl_canvas_rotate = (mSensorOrientation - rotate + 360) % 360;
                }
                // The listener receives the raw sensor angle and the derived canvas rotation
                // before any preview size is known.
                getInstance().getPreviewListener().notifySizeChanged(mSensorOrientation, gl_canvas_rotate);

                Point displaySize = new Point();
                ((WindowManager) CCApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(displaySize);
                int maxPreviewWidth = displaySize.x;
                int maxPreviewHeight = displaySize.y;

                // The requested size and the display bounds are both swapped, so they are compared
                // in the sensor's orientation.
                if (swappedDimensions) {
                    rotatedPreviewWidth = height;
                    rotatedPreviewHeight = width;
                    maxPreviewWidth = displaySize.y;
                    maxPreviewHeight = displaySize.x;
                }

                // The display bound is further capped by the view size that startPreview stored.
                if (maxPreviewWidth > mViewWidth) {
                    maxPreviewWidth = mViewWidth;
                }

                if (maxPreviewHeight > mViewHeight) {
                    maxPreviewHeight = mViewHeight;
                }

                // Preview sizes come from the SurfaceTexture outputs and must share the aspect
                // ratio of the reader size chosen above, so both surfaces show the same framing.
                mPreviewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class),
                        rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight,
                        largest);
                logger.debug("setUpCameraOutputs success mPreviewSize={}", mPreviewSize);
                getInstance().getPreviewListener().notifyConfigure(mPreviewSize.getWidth(), mPreviewSize.getHeight(), true);

            } catch (Exception e) {
                // On failure mPreviewSize keeps whatever an earlier call left in it.
                logger.error("setupCamera Exception  e={}", e);
            }
        }

        /**
         * Runs on the handler's looper and records the view size and camera id that
         * setUpCameraOutputs and openCamera read.
         */
        public void startPreview(int width, int height, SurfaceTexture surfaceTexture, String cameraId) {
            logger.debug("startPreview width={},height={},surfaceTexture= {},cameraId={}", width, height, surfaceTexture, cameraId);
            this.mViewWidth = width;
            this.mViewHeight = height;
            this.CAMERA_ID = cameraId;
            // A null texture keeps the previously stored one, so a restart can reuse it.
            if (surfaceTexture != null) {
                this.mSurfaceTexture = surfaceTexture;
            }
            // The first call opens the device, and the session follows from onOpened. With a
            // device already open, only the session is rebuilt.
            if (mCameraDevice == null) {
                openCamera(width, height);
            } else {
                startPreviewWithData();
            }
        }

        /**
         * Called from onOpened on backgroundHandler and from the message handler. Session creation
         * is asynchronous, and the flag stays set until onConfigured or onConfigureFailed clears
         * it.
         */
        public void startPreviewWithData() {
            logger.debug("startPreviewWithData mSurfaceTexture={},mPreviewSize={},mCameraDevice={},mImageReader={}",
                    mSurfaceTexture, mPreviewSize, mCameraDevice, mImageReader);
            // isStartPreviewWithData guards against starting a second session while one is still
            // being configured. It is cleared on every exit path of a started attempt, including
            // the async onConfigured and onConfigureFailed callbacks.
            if (isStartPreviewWithData) {
                logger.debug("startPreviewWithData already in progress");
                return;
            }
            if (mSurfaceTexture == null || mPreviewSize == null || mCameraDevice == null || mImageReader == null) {
                logger.debug("startPreviewWithData Failed  mSurfaceTexture={},mPreviewSize={}", mSurfaceTexture, mPreviewSize);
                isStartPreviewWithData = false;
                return;
            }

            try {
                isStartPreviewWithData = true;
                logger.debug("startPreviewWithData start ");
                // Repeats the configure notification with the preview size that this session will
                // use.
                getInstance().getPreviewListener().notifyConfigure(mPreviewSize.getWidth(), mPreviewSize.getHeight(), true);

                // A new Surface is wrapped around the texture on each call, and the one from the
                // previous session is released so it is not leaked.
                final Surface surface = new Surface(mSurfaceTexture);
                if (mPreviewSurface != null) {
                    mPreviewSurface.release();
                }
                mPreviewSurface = surface;
                // A local copy keeps the builder creation on one device reference even if a
                // callback clears the field.
                CameraDevice cameraDevice = mCameraDevice;
                if (cameraDevice == null) {
                    isStartPreviewWithData = false;
                    return;
                }
                // 创建请求预览的请求
                mCaptureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                // Adding the reader surface as a target makes every repeated preview frame reach
                // onImageAvailable as well as the texture.
                Surface descriptor = mImageReader.getSurface();

                if (mCaptureRequestBuilder != null) {
                    mCaptureRequestBuilder.addTarget(descriptor);
                    mCaptureRequestBuilder.addTarget(surface);
                }


                // Set before the session is created so the texture surface is configured at
                // mPreviewSize, one of the SurfaceTexture sizes the device reported.
                mSurfaceTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
                // Both surfaces passed here must be the same ones the request targets, or the
                // repeating request would be rejected.
                if (mCameraDevice != null && backgroundHandler != null) {
                    // 创建 CameraCaptureSession 作为相机的输出，传入两个 surface
                    mCameraDevice.createCaptureSession(Arrays.asList(descriptor, surface),
                            new CameraCaptureSession.StateCallback() {
                                @Override
                                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                                    try {
                                        if (cameraCaptureSession == null) {
                                            isStartPreviewWithData = false;
                                            return;
                                        }
                                        // Kept so stopPreview can close it.
                                        mCameraCaptureSession = cameraCaptureSession;
                                        if (mCaptureRequestBuilder != null) {
                                            // 获取预览请求
                                            if (mCameraCaptureSession != null) {
                                                // Built once and resubmitted by the session for
                                                // every frame until the session closes.
                                                mCaptureRequest = mCaptureRequestBuilder.build();
                                                //自动曝光
                                                mCaptureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                                                // 显示预览
                                                mCameraCaptureSession.setRepeatingRequest(mCaptureRequest, mCaptureCallback, backgroundHandler);
                                            }
                                        }
                                        // Sent after the repeating request is submitted. It is
                                        // also sent when no builder existed, in which case no
                                        // request was set.
                                        getInstance().getPreviewListener().notifyOpen();
                                        logger.debug("startPreviewWithData  end }");
                                        isStartPreviewWithData = false;
                                    } catch (Exception e) {
                                        logger.error("startPreviewWithData  Exception={} 1}", e);
                                        isStartPreviewWithData = false;
                                    }
                                }

                                @Override
                                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                                    logger.debug("startPreviewWithData  onConfigureFailed   CameraCaptureSession={}", session);
                                    isStartPreviewWithData = false;
                                }
                            }, backgroundHandler);
                } else {
                    isStartPreviewWithData = false;
                }
            } catch (Exception e) {
                logger.error("startPreviewWithData  Exception={}} 2", e);
                isStartPreviewWithData = false;
            }
        }

        /**
         * Runs on the handler's looper. The listener hears notifyStop before teardown starts and
         * notifyClose after it ends, including after an interruption.
         */
        public void stopPreview() {
            logger.debug("stopPreview");

            getInstance().getPreviewListener().notifyStop();
            try {
                // This blocks until no open is in flight, so the device is not closed while
                // onOpened may still store it. Teardown order is session, device, preview surface,
                // thread, reader.
                // The reader is closed last, after the thread delivering its callbacks has been
                // joined.
                mCameraOpenCloseLock.acquire();
                if (mCameraCaptureSession != null) {
                    mCameraCaptureSession.close();
                    mCameraCaptureSession = null;
                }
                if (mCameraDevice != null) {
                    mCameraDevice.close();
                    mCameraDevice = null;
                }
                if (mPreviewSurface != null) {
                    mPreviewSurface.release();
                    mPreviewSurface = null;
                }

                // quitSafely lets messages already due run first, then join blocks until the
                // thread exits. Only after that is backgroundHandler cleared.
                if (handlerThread != null) {
                    handlerThread.quitSafely();
                    handlerThread.join();
                    handlerThread = null;
                    backgroundHandler = null;
                }

                if (mImageReader != null) {
                    mImageReader.close();
                    mImageReader = null;
                }
            } catch (InterruptedException e) {
                logger.error("stopPreview InterruptedException={}", e);
            } finally {
                // Released even after an interruption, so a later openCamera can still acquire the
                // permit.
                mCameraOpenCloseLock.release();
            }
            getInstance().getPreviewListener().notifyClose();
        }

        /**
         * Writes the cropped luma plane first, then the two chroma planes interleaved V then U,
         * which is the NV21 layout. The array returned is the shared tmpImageData, which each call
         * overwrites.
         */
        public byte[] yUV_420_888toNV21(Image image) {
            Rect crop = image.getCropRect();
            int format = image.getFormat();
            int width = crop.width();
            int height = crop.height();
            Image.Plane[] planes = image.getPlanes();
            int ySize = width * height;
            // YUV_420_888 reports 12 bits per pixel, so the buffer holds 1.5 bytes per pixel. For
            // 640x480 that is 307200 * 12 / 8 = 460800.
            int imgReaderBufferSize = ySize * ImageFormat.getBitsPerPixel(format) / 8;
            // Only grows. After a larger frame, the array can be longer than the current frame's
            // data.
            if (tmpImageData == null || tmpImageData.length < imgReaderBufferSize) {
                tmpImageData = new byte[imgReaderBufferSize];
            }
            int rowStride = planes[0].getRowStride();
            if (tmpRowData == null || tmpRowData.length < rowStride) {
                tmpRowData = new byte[rowStride];
            }
            // Plane 0 is Y, plane 1 is U and plane 2 is V. The offsets and strides below place
            // each plane in its output slot.
            int channelOffset = 0;
            int outputStride = 1;
            for (int i = 0; i < planes.length; i++) {
                switch (i) {
                    case 0:
                        channelOffset = 0;
                        outputStride = 1;
                        break;
                    case 1:
                        // U goes to odd offsets after the luma block and V to even ones, so every
                        // chroma pair is stored V then U.
                        channelOffset = ySize + 1;
                        outputStride = 2;
                        break;
                    case 2:
                        channelOffset = ySize;
                        outputStride = 2;
                        break;
                    default:
                        break;
                }
                ByteBuffer buffer = planes[i].getBuffer();
                int rowStr = planes[i].getRowStride();
                int pixelStr = planes[i].getPixelStride();
                // Chroma planes are subsampled by two in both directions. A 640x480 crop therefore
                // has 320x240 chroma samples per plane.
                int shift = (i == 0) ? 0 : 1;
                int w = width >> shift;
                int h = height >> shift;
                // Skips to the crop's top-left sample, with the crop offsets halved for the chroma
                // planes.
                buffer.position(rowStr * (crop.top >> shift) + pixelStr * (crop.left >> shift));
                for (int row = 0; row < h; row++) {
                    int length;
                    // Only a tightly packed luma row can be copied in bulk. Chroma rows need their
                    // samples spread two bytes apart in the output.
                    if (pixelStr == 1 && outputStride == 1) {
                        length = w;
                        buffer.get(tmpImageData, channelOffset, length);
                        channelOffset += length;
                    } else {
                        // Reads only up to the last sample of the row. With pixel stride 2 and w
                        // 320 that is 639 bytes, which avoids reading past the end of a final row
                        // that has no padding.
                        length = (w - 1) * pixelStr + 1;
                        buffer.get(tmpRowData, 0, length);
                        for (int col = 0; col < w; col++) {
                            tmpImageData[channelOffset] = tmpRowData[col * pixelStr];
                            channelOffset += outputStride;
                        }
                    }
                    // Moves past the row padding to the next row start. This is skipped after the
                    // last row, where the buffer may end.
                    if (row < h - 1) {
                        buffer.position(buffer.position() + rowStr - length);
                    }
                }
            }

            // The caller receives tmpImageData itself, so the next conversion overwrites the bytes
            // it holds.
            return tmpImageData;
        }
    }

    /**
     * Turns caller calls into messages on its looper and runs each one against the Camera2Thread
     * it was built with. Static, so it reaches that thread only through mThread.
     */
    @NBSInstrumented
    private static final class Camera2Handler extends Handler {

        /**
         * Codes read in handleMessage. Any code without a case there ends in the default branch.
         */
        private static final int MSG_PREVIEW_START = 1;
        private static final int MSG_PREVIEW_STOP = 2;
        private static final int MSG_PREVIEW_BUFFER_ADD = 3;
        private static final int MSG_PREVIEW_SET_TEXTURE = 4;
        private static final int MSG_PREVIEW_SWITCH_CAMERA = 5;
        private static final int MSG_PREVIEW_TALE_PHOTO = 6;

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private Camera2Thread mThread;

        Camera2Handler(Looper looper, Camera2Thread rt) {
            super(looper);
            this.mThread = rt;
        }

        /**
         * The four arguments are packed into one Object array, in the order that handleMessage
         * unpacks them.
         */
        private void startPreview(int viewWidth, int viewHeight, SurfaceTexture surfaceTexture, String cameraId) {
            logger.debug("Handler startPreview start");
            Object[] objects = new Object[]{viewWidth, viewHeight, surfaceTexture, cameraId};
            sendMessage(obtainMessage(MSG_PREVIEW_START, objects));
        }

        private void stopPreview(boolean needWait) {
            logger.debug("Handle stopPreview start needWait={}", needWait);
            // The message is sent while holding this monitor. The handler thread's notifyAll also
            // needs the monitor, so it cannot fire before wait has released it, and the wakeup is
            // never missed.
            synchronized (this) {
                sendEmptyMessage(MSG_PREVIEW_STOP);
                // If the wait is interrupted, the exception is only logged and the caller returns
                // before teardown may have finished.
                if (needWait && mThread.isAlive()) {
                    try {
                        this.wait();
                    } catch (InterruptedException ex) {
                        logger.error("stopPreview", ex);
                    }
                }
            }
        }

        private void addPreviewBuffer(byte[] callbackBuffer) {
            sendMessage(obtainMessage(MSG_PREVIEW_BUFFER_ADD, callbackBuffer));
        }

        private void setPreviewTexture(SurfaceTexture surfaceTexture) {
            logger.debug("Handler setPreviewTexture start");
            sendMessage(obtainMessage(MSG_PREVIEW_SET_TEXTURE, surfaceTexture));
        }

        private void takePhoto() {
            logger.debug("Handler takePhoto()");
            sendMessage(obtainMessage(MSG_PREVIEW_TALE_PHOTO));
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            logger.debug("Handle case handleMessage start");
            switch (msg.what) {
                case MSG_PREVIEW_START:
                    Object[] objects = (Object[]) msg.obj;
                    // The casts rely on the exact element order that startPreview used when
                    // packing the array.
                    int width = (int) objects[0];
                    int height = (int) objects[1];
                    SurfaceTexture surfaceTexture = (SurfaceTexture) objects[2];
                    String cameraId = (String) objects[3];
                    mThread.startPreview(width, height, surfaceTexture, cameraId);
                    break;
                case MSG_PREVIEW_STOP:
                    // Teardown finishes before waiters are woken, so a caller blocked in
                    // stopPreview resumes only after the device and reader are closed.
                    mThread.stopPreview();

                    synchronized (this) {
                        this.notifyAll();
                    }
                    // quit discards any messages still queued, so a request posted after the stop
                    // is never handled.
                    Looper.myLooper().quit();
                    mThread = null;
                    break;
                case MSG_PREVIEW_SET_TEXTURE:
                    mThread.setPreviewTexture((SurfaceTexture) msg.obj);
                    break;
                case MSG_PREVIEW_TALE_PHOTO:
                    mThread.takePhoto();
                    break;
                default:
                    // Ends the instrumentation bracket before throwing, so every preRunMethod call
                    // has a matching sufRunMethod call.
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    throw new RuntimeException("unknown message:what=" + msg.what);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
