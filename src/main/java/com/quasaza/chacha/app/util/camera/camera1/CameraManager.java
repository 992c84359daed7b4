/*
 * Runs an Android Camera1 preview on its own high-priority HandlerThread, behind a process-wide
 * singleton. The public CameraManager calls take handlerLock and pass each request to
 * CameraHandler. CameraHandler posts it as a message to the camera thread's looper, and
 * handleMessage then calls the matching CameraThread method, so the camera is opened, configured
 * and released only on that thread. CameraThread picks the fps range, the preview and picture
 * sizes, and the display orientation. It then copies each preview frame into a reused array, hands
 * that array to the first preview listener, and reports configure, open, stop and close events to
 * that listener. Stopping quits the looper and drops the handler, so the next startPreview builds
 * a fresh thread, and takePhoto saves the latest copied frame as a JPEG.
 */
package com.quasaza.chacha.app.util.camera.camera1;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.camera.BaseCameraPreviewListener;
import com.quasaza.chacha.app.util.camera.CameraImageUtils;
import com.quasaza.chacha.app.util.camera.CameraInterface;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraManager implements CameraInterface {
    private static final Logger logger = LoggerFactory.getLogger(CameraManager.class);
    /**
     * volatile is what makes the double-checked locking in getInstance work, because other threads
     * then see a fully constructed instance.
     */
    private static volatile CameraManager instance = null;
    private static final Object instanceLock = new Object();
    /**
     * Guards creating, using and clearing the handler across startPreview, setPreviewTexture and
     * stopPreview, so a stop cannot null the handler while a start is using it.
     */
    private static final Object handlerLock = new Object();
    private CameraHandler handler;
    /**
     * Only index 0 is read. The constructor seeds it with an empty listener so getPreviewListener
     * has an element from the first call on.
     */
    private List<BaseCameraPreviewListener> previewListeners = new ArrayList<>();

    private CameraManager() {
        previewListeners.add(new BaseCameraPreviewListener.EmptyCameraPreviewListener());
    }

    /**
     * Checks once without the lock for the fast path, then again under instanceLock, so two racing
     * first callers still create only one instance.
     */
    public static CameraManager getInstance() {
        if (null == instance) {
            synchronized (instanceLock) {
                if (null == instance)
                    instance = new CameraManager();
            }
        }
        return instance;
    }

    /**
     * Starts the camera thread on first use. HandlerThread.getLooper blocks until the new thread's
     * looper exists, so the handler can be built right after start. The 1280x720 request is only a
     * target, because openCamera picks the closest sizes the camera supports.
     */
    public void startPreview(SurfaceTexture surfaceTexture, int cameraId) {
        logger.debug("camera1ManagerStartPreview({})",surfaceTexture);
        synchronized (handlerLock) {
            if (null == handler) {
                CameraThread thread = new CameraThread();
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();
                handler = new CameraHandler(thread.getLooper(), thread);
            }
            handler.startPreview(1280, 720, surfaceTexture,cameraId);
        }
    }

    public synchronized BaseCameraPreviewListener getPreviewListener() {

        return previewListeners.get(0);
    }

    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        synchronized (handlerLock) {
            if (null != handler)
                handler.setPreviewTexture(surfaceTexture);
        }
    }

    /**
     * With waitForThread true, the caller blocks until the camera thread has released the camera
     * and signalled back (see CameraHandler.stopPreview).
     */
    public void stopPreview(boolean waitForThread,boolean ifResetFaceDetect) {
        logger.debug("stopPreview()");
        // The handler is dropped even when it was already null, so the next startPreview starts a
        // fresh camera thread.
        synchronized (handlerLock) {
            if (null != handler) {
                handler.stopPreview(waitForThread);
            }
            handler = null;
        }
    }

    /**
     * Has an effect only while a handler exists. The capture does not use Camera.takePicture; it
     * runs on the camera thread and encodes the most recent preview frame.
     */
    public void takePhoto() {
        logger.debug("main takePhoto()");
        if (null != handler) {
            handler.takePhoto();
        }
    }

    /**
     * Owns the Camera object and all its state. Every method here runs on this thread's looper,
     * because they are called from CameraHandler.handleMessage or, for onPreviewFrame, as the
     * camera's callback.
     */
    private static final class CameraThread extends HandlerThread implements Camera.PreviewCallback {
        /**
         * Defaults to the front camera but is overwritten by each startPreview before the camera
         * is opened.
         */
        private int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT;
        private Camera mCamera = null;
        private int mViewWidth;
        private int mViewHeight;
        private Camera.Size mPreviewSize = null;
        private Camera.Size mPictureSize = null;
        private boolean mIsFrontFace;
        private SurfaceTexture mSurfaceTexture;
        /**
         * Holds the copy of the most recent preview frame. It stays null until the first frame
         * arrives and is cleared again on stop.
         */
        private byte[] nv21Data;

        /**
         * Picks the size with the smallest sum of width and height differences. For a 1280x720
         * request, 1280x720 scores 0, 1280x960 scores 240 and 1920x1080 scores 1000.
         * Collections.min throws NoSuchElementException on an empty list.
         */
        private static Camera.Size getClosestSupportedSize(List<Camera.Size> supportedSizes, final int requestedWidth, final int requestedHeight) {
            return (Camera.Size)Collections.min(supportedSizes, new Comparator<Camera.Size>() {
                private int diff(Camera.Size size) {
                    return Math.abs(requestedWidth - size.width) + Math.abs(requestedHeight - size.height);
                }

                @Override
                public int compare(Camera.Size lhs, Camera.Size rhs) {
                    return this.diff(lhs) - this.diff(rhs);
                }
            });
        }

        /**
         * Requires that no camera is open. Both failure cases throw RuntimeException, which
         * startPreview catches so it can release the camera.
         */
        private void openCamera(int width, int height) {
            logger.debug("openCamera");
            if (mCamera != null)
                throw new RuntimeException("camera already initialized");
            mCamera = Camera.open(CAMERA_ID);
            if (mCamera == null) {
                throw new RuntimeException("unable to open camera");
            }
            Camera.Parameters parms = mCamera.getParameters();

            List<int[]> previewFps = parms.getSupportedPreviewFpsRange();
            int[] fpsIndex = previewFps.get(previewFps.size() - 1);
            logger.debug("fps:{}-{}", fpsIndex[0], fpsIndex[1]);
            parms.setPreviewFpsRange(fpsIndex[0], fpsIndex[1]);

            // Fps ranges are in thousandths of a frame per second, so the target maximum is 30000.
            final int DEFAULT_FRAME_RATE = 30;
            List<int[]> supportedPreviewFpsRanges = parms.getSupportedPreviewFpsRange();
            int [] closetPreviewFpsRange = supportedPreviewFpsRanges.get(0);

            // Example: with ranges [15000,15000], [7000,30000] and [24000,30000], the second
            // replaces the first because its max differs from 30000 by 0 instead of 15000. The
            // third then ties on max and wins with its higher min, so [24000,30000] is applied.
            for(int i = 0; i < supportedPreviewFpsRanges.size();i++){
                int[] range = supportedPreviewFpsRanges.get(i);
                logger.debug("supported preview pfs min "+range[0]+" max "+range[1]);

                int curMaxDiff = Math.abs(range[1]-1000*DEFAULT_FRAME_RATE);
                int resMaxDiff = Math.abs(closetPreviewFpsRange[1]-1000*DEFAULT_FRAME_RATE);

                /* 上限最接近于默认帧率，相同时取下限较高者 */
                if(curMaxDiff < resMaxDiff || (curMaxDiff == resMaxDiff && (closetPreviewFpsRange[0]<range[0]))){
                    closetPreviewFpsRange = range;
                }
            }
            parms.setPreviewFpsRange(closetPreviewFpsRange[0],closetPreviewFpsRange[1]);
            parms.setRecordingHint(true);
            logger.debug("closet framerate min " + closetPreviewFpsRange[0] + " max " + closetPreviewFpsRange[1]);

            Camera.Size previewSize = getClosestSupportedSize(parms.getSupportedPreviewSizes(), width, height);

            mPreviewSize = previewSize;
            parms.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            logger.debug("setPreviewSize {} x {}", mPreviewSize.width, mPreviewSize.height);

            // Chosen against the same requested dimensions as the preview, so the picture size and
            // the preview size are matched separately.
            Camera.Size pictureSize = getClosestSupportedSize(parms.getSupportedPictureSizes(), width, height);
            mPictureSize = pictureSize;
            parms.setPictureSize(mPictureSize.width, mPictureSize.height);
            logger.debug("setPictureSize {} x {}", mPictureSize.width, mPictureSize.height);

            setRotation(parms);
            mCamera.setParameters(parms);

        }

        /**
         * Does nothing until a camera is open or when the texture is null. An IOException from the
         * camera is logged and not rethrown.
         */
        private void setPreviewTexture(SurfaceTexture surfaceTexture) {
            logger.debug("setPreviewTexture: width={} height={} surfaceTexture={}",mViewWidth,mViewHeight,surfaceTexture);
            if (null == mCamera) return;
            if (null == surfaceTexture) return;

            logger.debug("final surfacetexture = {}", surfaceTexture);
            this.mSurfaceTexture = surfaceTexture;
            try {
                mCamera.setPreviewTexture(mSurfaceTexture);
            } catch (IOException e) {
                logger.error("setPreviewTexture:", e);
            }
        }

        /*
         * 更新相机成像角度
         **/
        private void setRotation(Camera.Parameters parameters) {
            logger.debug("setRotation:");
            WindowManager windowManager = (WindowManager)CCApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();

            // A rotation value outside the four cases leaves degrees at 0.
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0;break;
                case Surface.ROTATION_90: degrees = 90;break;
                case Surface.ROTATION_180: degrees = 180;break;
                case Surface.ROTATION_270: degrees = 270;break;
            }
            int result;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, info);
            int rotation_angle = info.orientation;
            mIsFrontFace = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Front cameras are mirrored, so the sum is negated. For example, a front sensor at
            // 270 with the display at 0 gives (270+0)%360=270, then (360-270)%360=90. A back
            // sensor at 90 with the display at 90 gives (90-90+360)%360=0.
            if (mIsFrontFace) {
                result = (rotation_angle + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                result = (rotation_angle - degrees + 360) % 360;
            }
            logger.debug("degrees={},orientation={}", result, info.orientation);
            mCamera.setDisplayOrientation(result);
            logger.debug("setDisplayOrientation({})", result);
            // The listener receives both the raw sensor orientation and the rotation actually
            // applied to the display.
            getInstance().getPreviewListener().notifySizeChanged(rotation_angle, result);
        }

        /**
         * Opens and starts the camera only if none is open. A repeat call with a camera already
         * open just updates the stored view size and id and swaps the texture.
         */
        private void startPreview(int width, int height, SurfaceTexture surfaceTexture, int cameraId) {
            logger.debug("startPreview: width={}, height={}, surfaceTexture={}", width, height, surfaceTexture);
            mViewWidth = width;
            mViewHeight = height;
            CAMERA_ID = cameraId;

            if (mCamera == null) {
                try {
                    openCamera(width, height);
                    Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
                    logger.debug("previewSize({}, {})", previewSize.width, previewSize.height);
                    // Listeners learn the actual negotiated preview size before preview starts,
                    // which can differ from the 1280x720 request.
                    getInstance().getPreviewListener().notifyConfigure(previewSize.width, previewSize.height, true);

                    int size = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21);
                    byte[] nv21Data = new byte[size];
                    // With setPreviewCallbackWithBuffer, frames are delivered only into queued
                    // buffers, so onPreviewFrame must queue each buffer again after using it.
                    mCamera.addCallbackBuffer(nv21Data);
                    mCamera.setPreviewCallbackWithBuffer(this);
                } catch (RuntimeException e)  {
                    logger.error("startPreview:", e);
                    if (mCamera != null)  {
                        mCamera.release();
                        mCamera = null;
                    }
                }

                if (mCamera != null) {
                    try {
                        mCamera.startPreview();
                    } catch (Exception e) {
                        logger.error("startPreview:", e);
                        mCamera.release();
                        mCamera = null;
                    }

                    // notifyOpen is sent only when startPreview succeeded. A failed start sends no
                    // event here.
                    if (mCamera != null)
                        getInstance().getPreviewListener().notifyOpen();
                }
            }
            // Applied both after a fresh open and on later calls with the camera already running.
            if (null != surfaceTexture) {
                setPreviewTexture(surfaceTexture);
            }
        }

        /**
         * notifyStop and notifyClose are sent even when no camera was open, so listeners always
         * see a matching stop and close pair.
         */
        private void stopPreview() {
            logger.debug("beforeStopPreview:");
            getInstance().getPreviewListener().notifyStop();
            if (null != mCamera) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;

                // Clearing these makes takePhoto and onPreviewFrame ignore anything that arrives
                // until the next successful open.
                mPreviewSize = null;
                mPictureSize = null;
                nv21Data = null;
            }
            logger.debug("afterStopPreview:");
            getInstance().getPreviewListener().notifyClose();
        }

        /**
         * Encodes whatever frame onPreviewFrame copied last, so it skips until at least one frame
         * has arrived since the camera was opened.
         */
        private void takePhoto() {
            if (mPreviewSize == null || nv21Data == null) {
                logger.debug("camera1 takePhoto() skipped: no preview frame available");
                return;
            }
            logger.debug("camera1 takePhoto() start previewWidth = {}, previewHeight = {}, CAMERA_ID = {}",mPreviewSize.width, mPreviewSize.height, CAMERA_ID);
            String filepath = CameraImageUtils.saveYuvAsJpeg(nv21Data, mPreviewSize.width, mPreviewSize.height);
            logger.debug("camera1 takePhoto success bitmappath={}", filepath);
            Toast toast = Toast.makeText(CCApplication.getInstance(), "Camera1 Take picture success",Toast.LENGTH_SHORT);
            toast.show();
        }

        private CameraThread() {
            super("Camera thread");
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data == null)
                return;
            if (mPreviewSize == null)
                return;
            // Allocated once, sized from the first frame, and reused for every later frame.
            if (nv21Data == null)
                nv21Data = new byte[data.length];
            System.arraycopy(data, 0, nv21Data, 0, data.length);
            // Hands the camera's buffer back right after copying. Without this, the buffered
            // callback mode stops delivering frames.
            camera.addCallbackBuffer(data);

            // Listeners get the shared array itself, which the next frame overwrites, so they must
            // copy it if they need it to persist.
            getInstance().getPreviewListener().notifyPreviewFrame(nv21Data, mPreviewSize.width, mPreviewSize.height);
        }
    }

	/**
	 * Turns calls from other threads into messages and runs them one at a time on the camera
	 * thread. mThread is the target for every message and is set to null once a stop is handled.
	 */
	@NBSInstrumented
    private static final class CameraHandler extends Handler {
        private static final int MSG_PREVIEW_START = 0x01;
        private static final int MSG_PREVIEW_STOP = 0x02;
        private static final int MSG_PREVIEW_BUFFER_ADD = 0x03;
        private static final int MSG_PREVIEW_SET_TEXTURE = 0x04;
        private static final int MSG_PREVIEW_SWITCH_CAMERA = 0x05;
        private static final int MSG_PREVIEW_TALE_PHOTO = 0x06;

        private CameraThread mThread;
        public transient NBSRunnableInspect nbsHandler ;

        private CameraHandler(Looper looper, CameraThread thread) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
            mThread = thread;
        }

        private void startPreview(int width, int height, SurfaceTexture surfaceTexture, int cameraId) {
            // Arguments travel as an Object array in width, height, texture, id order, and
            // handleMessage unpacks them by those indices.
            sendMessage(obtainMessage(MSG_PREVIEW_START, new Object[] { Integer.valueOf(width), Integer.valueOf(height), surfaceTexture,cameraId }));
        }

        /**
         * The caller holds this handler's monitor while sending and until wait releases it. The
         * camera thread's synchronized notifyAll therefore cannot run before the caller is
         * waiting, and the wakeup is not lost.
         */
        private void stopPreview(boolean waitTermination) {
            synchronized (this) {
                sendEmptyMessage(MSG_PREVIEW_STOP);
                if (waitTermination && mThread.isAlive()) {
                    try {
                        logger.debug("wait for terminating of camera thread");
                        wait();
                    } catch (InterruptedException e) {
                        // nop
                    }
                }
            }
        }

        private void addPreviewBuffer(byte[] buffer) {
            sendMessage(obtainMessage(MSG_PREVIEW_BUFFER_ADD, buffer));
        }

        private void setPreviewTexture(SurfaceTexture surfaceTexture) {
            sendMessage(obtainMessage(MSG_PREVIEW_SET_TEXTURE, surfaceTexture));
        }

        private void takePhoto() {
            logger.debug("Handler takePhoto()");
            sendMessage(obtainMessage(MSG_PREVIEW_TALE_PHOTO));
        }

        @Override
        public void handleMessage(Message message)
        {
        	// Each handled message is bracketed by preRunMethod and sufRunMethod. The default
        	// branch calls sufRunMethod itself before throwing, so the pair still closes.
        	NBSRunnableInstrumentation.preRunMethod(this);
            switch (message.what) {
                case MSG_PREVIEW_START:
                    Object[] args = (Object[]) message.obj;
                    mThread.startPreview(((Integer) args[0]).intValue(),
                            ((Integer) args[1]).intValue(),
                            (SurfaceTexture) args[2],((Integer)args[3]).intValue());
                    break;
                // Releases the camera, wakes any caller blocked in stopPreview, then quits the
                // looper so the HandlerThread ends. A new thread and handler are needed for the
                // next start.
                case MSG_PREVIEW_STOP:
                    mThread.stopPreview();
                    synchronized (this) {
                        notifyAll();
                    }
                    Looper.myLooper().quit();
                    mThread = null;
                    break;
                case MSG_PREVIEW_SET_TEXTURE:
                    mThread.setPreviewTexture((SurfaceTexture) message.obj);
                    break;
                case MSG_PREVIEW_TALE_PHOTO:
                    mThread.takePhoto();
                    break;
                default:
                    RuntimeException e = new RuntimeException("unknown message:what=" + message.what);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    throw e;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
		}
    }
}
