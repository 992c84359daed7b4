/*
 * Moves camera control onto a message queue. Callers use OpenGLCameraManagerHandler, which wraps
 * each request in a Message. handleMessage then runs it on the handler's looper by calling
 * OpenGLCameraManagerThread. That thread holds the camera ids and the current SurfaceTexture, and
 * routes each call to the camera1 CameraManager or the Camera2Manager singleton according to
 * isUsedCamera2. startPreview always takes the camera1 path. switchCamera stops the preview, flips
 * the id between front and back and restarts with the stored texture.
 */
package com.quasaza.chacha.app.util.camera;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.quasaza.chacha.app.util.camera.camera1.CameraManager;
import com.quasaza.chacha.app.util.camera.camera2.Camera2Manager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 选择使用 camera1 还是 camera2
 * <p>
 * 1. 区分线程
 * 2. 统一管理
 */

public class OpenGLCameraManager implements CameraInterface {

    private static final Logger logger = LoggerFactory.getLogger(OpenGLCameraManager.class);

    /**
     * Holds the camera id state and the current texture. Because the handler calls it one message
     * at a time, its methods run one after another in the order requests were sent.
     */
    @SuppressLint("NewApi")
    private final class OpenGLCameraManagerThread extends HandlerThread {
        private String CAMERA2_ID;
        /**
         * CAMERA1_ID is the camera1 index the next preview opens. FONT_CAMERA1_ID and
         * BACK_CAMERA1_ID hold the front and back indices and stay 0 until the first camera1
         * preview scans the devices.
         */
        private int CAMERA1_ID;
        private String FONT_CAMERA2_ID;
        private int FONT_CAMERA1_ID;
        private String BACK_CAMERA2_ID;
        private int BACK_CAMERA1_ID;
        private boolean isUsedCamera2;
        private SurfaceTexture mSurfaceTexture;
        private boolean isCamera2FirstStartPreview = true;
        /**
         * With these flags the device scan runs only once for each thread object.
         */
        private boolean isCamera1FirstStartPreview = true;

        public OpenGLCameraManagerThread() {
            super("OpenGLCameraManagerThread");
        }

        public void camera1StartPreview() {
            logger.debug("OpenGLCameraManagerThread camera1StartPreview");

            // Scanning only on the first preview keeps a switched id across restarts. A second
            // scan would set CAMERA1_ID back to the front camera.
            if(isCamera1FirstStartPreview) {
                //初始化, 根据前置后置获取对应id
                logger.debug("OpenGLCameraManagerThread camera1StartPreview First Time ");

                Camera.CameraInfo info = new Camera.CameraInfo();

                int numCameras = Camera.getNumberOfCameras();

                // If several cameras face the same way, the highest index wins because later
                // matches overwrite earlier ones. Example: front cameras at 1 and 2 give 2. A
                // getCameraInfo failure ends the scan and keeps the ids found so far.
                for (int i = 0; i < numCameras; i++) {
                    try {
                        Camera.getCameraInfo(i, info);
                    } catch (Exception e) {
                        break;
                    }
                    //前置摄像头
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        // The front camera becomes the first preview camera. If no front camera is
                        // found, CAMERA1_ID stays 0.
                        CAMERA1_ID = i;
                        FONT_CAMERA1_ID = i;
                    }
                    //后置摄像头
                    else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        BACK_CAMERA1_ID = i;
                    }
                }
                // Cleared even when the scan broke off early, so a failed scan is not run again.
                isCamera1FirstStartPreview =false;
            }
            logger.debug("OpenGLCameraManagerThread camera1StartPreview End   Time isCamera1FirstStartPreview = {}",isCamera1FirstStartPreview);
            // Opens the texture stored by startPreview or setPreviewTexture.
            CameraManager.getInstance().startPreview(mSurfaceTexture, CAMERA1_ID);
            // Marks camera1 as active, so later texture, stop and photo requests go to
            // CameraManager.
            isUsedCamera2 = false;
            logger.debug("OpenGLCameraManagerThread camera1Manager startPreview surfaceTexture={},CAMERA1_ID={},FONT_CAMERA1_ID={},BACK_CAMERA1_ID={}", mSurfaceTexture,
                    CAMERA1_ID, FONT_CAMERA1_ID, BACK_CAMERA1_ID);
        }

        public boolean isBuildVersionLollipop() {
            return true;
        }

        /**
         * Keeps the texture for later restarts and passes it to whichever camera API is active
         * now.
         */
        public void setPreviewTexture(SurfaceTexture surfaceTexture) {
            mSurfaceTexture = surfaceTexture;
            logger.debug("OpenGLCameraManagerThread setPreviewTexture surfaceTexture={}", surfaceTexture);
            if (isUsedCamera2) {
                logger.debug("setPreviewTexture for camera2");
                Camera2Manager.getInstance().setPreviewTexture(mSurfaceTexture);
            } else {
                logger.debug("OpenGLCameraManagerThread setPreviewTexture for camera1");
                CameraManager.getInstance().setPreviewTexture(mSurfaceTexture);
            }
        }

        public void startPreview(SurfaceTexture surfaceTexture) {
            mSurfaceTexture = surfaceTexture;
            logger.debug("OpenGLCameraManagerThread  startPreview surfaceTexture={}", surfaceTexture);
            camera1StartPreview();
        }

        /**
         * When isFontCamera is false, the id is reset to the front camera, so the next
         * startPreview opens the front one. switchCamera passes true to keep the current id until
         * it flips it. Both managers always receive false as the second argument.
         */
        public void stopPreview(boolean needWait, boolean isFontCamera) {
            logger.debug("OpenGLCameraManagerThread stopPreview needWait={}", needWait);
            if (isUsedCamera2) {
                logger.debug("OpenGLCameraManagerThread stopPreview for camera2");
                if (!isFontCamera)
                {
                    CAMERA2_ID = FONT_CAMERA2_ID;
                }
                Camera2Manager.getInstance().stopPreview(needWait,false);
            } else {
                logger.debug("OpenGLCameraManagerThread stopPreview for camera1");
                if (!isFontCamera) {
                    CAMERA1_ID = FONT_CAMERA1_ID;
                }
                CameraManager.getInstance().stopPreview(needWait,false);
            }
        }

        /**
         * The order is stop, flip, restart. The stop request reaches the manager with needWait
         * true before the id changes, and the restart reuses mSurfaceTexture. Example: with front
         * at 1 and back at 0, 1 becomes 0 and 0 becomes 1. Any id other than the front one becomes
         * the front one.
         */
        public void switchCamera() {
            logger.debug("OpenGLCameraManagerThread switchCamera");
            stopPreview(true, true);

            if (isUsedCamera2) {
                logger.debug("OpenGLCameraManagerThread Camera2manager SwitchCamera");
                if (CAMERA2_ID.equals(FONT_CAMERA2_ID)) {
                    CAMERA2_ID = BACK_CAMERA2_ID;
                } else {
                    CAMERA2_ID = FONT_CAMERA2_ID;
                }
            } else {
                logger.debug("OpenGLCameraManagerThread Camera1manager SwitchCamera Begin CAMERA1_ID = {}", CAMERA1_ID);
                // If front and back share an index (both 0 when the scan found nothing), the
                // switch leaves the id unchanged.
                if (CAMERA1_ID == FONT_CAMERA1_ID) {
                    CAMERA1_ID = BACK_CAMERA1_ID;
                } else {
                    CAMERA1_ID = FONT_CAMERA1_ID;
                }
                logger.debug("OpenGLCameraManagerThread Camera1manager SwitchCamera End  CAMERA1_ID = {}", CAMERA1_ID);

            }


            // Restarting goes through camera1StartPreview, which sets isUsedCamera2 back to false.
            startPreview(mSurfaceTexture);
        }

        public void takePhoto() {
            logger.debug("OpenGLCameraManagerThread takePhoto()");
            if (isUsedCamera2) {
                logger.debug("OpenGLCameraManagerThread takePhoto() for camera2");
                Camera2Manager.getInstance().takePhoto();
            } else {
                logger.debug("OpenGLCameraManagerThread takePhoto() for camera1");

                CameraManager.getInstance().takePhoto();
            }
        }
    }

    /**
     * Static, so it holds no reference to the outer manager and reaches camera state only through
     * mThread. Each helper only queues a message and returns at once. The work runs later on the
     * looper, in the order the messages were sent.
     */
    @NBSInstrumented
    private final static class OpenGLCameraManagerHandler extends Handler {

        private OpenGLCameraManagerThread mThread;
        /**
         * One inspector per handler for NBS instrumentation. transient keeps it out of Java
         * serialization.
         */
        public transient NBSRunnableInspect nbsHandler;

        /**
         * handleMessage switches on these what codes, so the values must stay distinct.
         */
        private static final int MSG_PREVIEW_START = 1;
        private static final int MSG_PREVIEW_STOP = 2;
        private static final int MSG_PREVIEW_BUFFER_ADD = 3;
        private static final int MSG_PREVIEW_SET_TEXTURE = 4;
        private static final int MSG_PREVIEW_SWITCH_CAMERA = 5;
        private static final int MSG_PREVIEW_TALE_PHOTO = 6;

        private OpenGLCameraManagerHandler(Looper looper, OpenGLCameraManagerThread thread) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
            mThread = thread;
        }

        private void startPreview(SurfaceTexture surfaceTexture) {
            logger.debug("Handler startPreview start");
            sendMessage(obtainMessage(MSG_PREVIEW_START, surfaceTexture));
        }

        private void stopPreview(boolean needWait, boolean isFontCamera) {
            logger.debug("Handle stopPreview start needWait = {}, isSwitchCamera = {}", needWait,isFontCamera);

            // Both flags travel as a boxed Object array. handleMessage reads index 0 as needWait
            // and index 1 as isFontCamera, so the two orders must match.
            sendMessage(obtainMessage(MSG_PREVIEW_STOP, new Object[] {needWait, isFontCamera}));
        }

        private void addPreviewBuffer(byte[] buffer) {
            sendMessage(obtainMessage(MSG_PREVIEW_BUFFER_ADD, buffer));
        }

        private void setPreviewTexture(SurfaceTexture surfaceTexture) {
            logger.debug("Handler setPreviewTexture start");
            sendMessage(obtainMessage(MSG_PREVIEW_SET_TEXTURE, surfaceTexture));
        }

        private void takePhoto() {
            logger.debug("Handler takePhoto()");
            // Carries no payload. obtainMessage sets only what.
            sendMessage(obtainMessage(MSG_PREVIEW_TALE_PHOTO));
        }

        public void switchCamera() {
            logger.debug("Handler switchCamera() ");
            sendMessage(obtainMessage(MSG_PREVIEW_SWITCH_CAMERA));
        }


        /**
         * Runs on the looper given to the constructor. Each case casts msg.obj back to the type
         * its sender stored.
         */
        @Override
        public void handleMessage(Message msg) {
            // preRunMethod must be paired with sufRunMethod on every exit, which is why the
            // default branch calls sufRunMethod before it throws.
            NBSRunnableInstrumentation.preRunMethod(this);
            logger.debug("Handle case handleMessage start");
            switch (msg.what) {
                case MSG_PREVIEW_START:
                    logger.debug("Handle case handleMessage startPreview");
                    SurfaceTexture surfaceTexture = (SurfaceTexture) msg.obj;
                    mThread.startPreview(surfaceTexture);
                    break;
                case MSG_PREVIEW_STOP:
                    logger.debug("Handle case handleMessage stopPreview");

                    Object[] objects = (Object[]) msg.obj;
                    mThread.stopPreview((boolean) objects[0], (boolean) objects[1]);

                    break;
                case MSG_PREVIEW_SET_TEXTURE:
                    logger.debug("Handle case handleMessage setTexture");
                    SurfaceTexture surfaceTexture1 = (SurfaceTexture) msg.obj;
                    mThread.setPreviewTexture(surfaceTexture1);
                    break;
                case MSG_PREVIEW_TALE_PHOTO:
                    mThread.takePhoto();
                    break;
                case MSG_PREVIEW_SWITCH_CAMERA:
                    logger.debug("Handle case handleMessage switchCamera");

                    mThread.switchCamera();
                    break;
                default:
                    // An unknown what code is not ignored: it throws a RuntimeException on the
                    // looper thread.
                    RuntimeException e = new RuntimeException("unknown message:what=" + msg.what);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    throw e;
            }

            NBSRunnableInstrumentation.sufRunMethod(this);
        }

    }
}
