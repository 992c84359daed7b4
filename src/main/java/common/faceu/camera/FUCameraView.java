/*
 * A GLSurfaceView that links a camera renderer to the FaceUnity render kit. It applies beauty,
 * filter, sticker and background-prop choices carried by FilterItem objects, and hands each
 * rendered texture to AgoraEngineWorkerHelper as a video frame. Settings are held in the beauty,
 * sticker and prop fields so that the listener's e() callback can reapply all of them through
 * applyRenderConfig. The listener's d() callback drives the optional face-count callback.
 * initRenderer must run first, because the camera, screenshot and release methods silently do
 * nothing while cameraRenderer is null.
 */
package common.faceu.camera;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.camera.nomal.IVideoCapturer;
import com.quasaza.chacha.app.data.ScreenShotBean;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.util.BitmapUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.entity.FUColorRGBData;
import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.listener.OnGlRendererListener;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.prop.Prop;
import com.faceunity.core.model.prop.humanOutline.HumanOutline;
import com.faceunity.core.model.prop.portraitSegment.PortraitSegment;
import com.faceunity.core.model.prop.sticker.Sticker;

import com.apkfuns.commomlibrary.faceu.data.FUResourceConfig;
import common.faceu.data.FilterItem;
import common.faceu.util.FaceUnityHelper;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUCameraView extends GLSurfaceView {
    private static final Logger logger = LoggerFactory.getLogger(FUCameraView.class);
    protected FURenderKit renderKit = FURenderKit.f();
    protected FUAIKit aiKit = FUAIKit.e();
    protected FUCameraRenderer cameraRenderer;
    /**
     * Only the value 1 changes behaviour: the listener's f() callback then sets input.h to null on
     * every input frame.
     */
    private int renderMode = 0;
    private boolean renderPaused = false;

    /**
     * Gate checked first in notifyFaceCount; setFaceCallback sets it together with faceCallback.
     */
    protected boolean callbackEnabled = false;
    private ICallback<Integer> faceCallback;

    /**
     * Number of upcoming face-count notifications to drop. Each notifyFaceCount call while it is
     * positive lowers it by one instead of reporting, so 3 suppresses the next three reports.
     */
    protected int skipFrames = 0;
    /**
     * Last value read from aiKit.h() in notifyFaceCount; it starts at 1 before any read.
     */
    protected int faceCount = 1;

    /**
     * One FaceBeauty object is changed by every beauty and filter update and re-sent whole through
     * renderKit.r.
     */
    private FaceBeauty beauty = new FaceBeauty(new FUBundleData(FaceUnityHelper.BUNDLE_FACE_BEAUTY));
    /**
     * Volatile so that a write from applyItem is seen by applyRenderConfig even if the two run on
     * different threads. A null value means no sticker (or prop) is active.
     */
    private volatile Sticker sticker;
    private volatile Prop prop;

    private final OnGlRendererListener rendererListener = new OnGlRendererListener() {
        private long frameTimeNanos = 0;
        private int frameWidth;
        private int frameHeight;
        private int frameCount = 0;
        private int faceCheckInterval = 10;
        private long startTimeNanos = 0;
        private long lastTimeNanos = 0;
        // Context seen by the previous c() call. The first call, and the first call after e()
        // clears this field, always count as a change because equals(null) is false.
        private EGLContext eglContext;
        private boolean rendering = false;


        // Reads aiKit.h() into faceCount and posts the value through ThreadExecutor. faceCallback
        // is read inside the posted Runnable, so a callback cleared before it runs receives
        // nothing.
        private void notifyFaceCount() {
            if (!callbackEnabled) {
                return;
            }

            if (skipFrames > 0) {
                skipFrames--;
                return;
            }

            int faceCount = aiKit.h();
            if (FUCameraView.this.faceCount != faceCount) {
                FUCameraView.this.faceCount = faceCount;
            }

            ThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    if (faceCallback != null) {
                        faceCallback.onResult(faceCount);
                    }
                }
            });
        }

        @Override
        public void a(int width, int height) {
        }

        @Override
        public void b() {
            renderKit.k();
        }

        @Override
        public void c(@NonNull FURenderOutputData input, @NotNull FURenderFrameData fuRenderFrameData) {
            EGLContext curContext = EGL14.eglGetCurrentContext();
            if (!curContext.equals(eglContext)) {
                AgoraEngineWorkerHelper.getInstance().onEglContextChanged();
            }
            eglContext = curContext;
            // Frames are skipped when input.a() is null or its b() is not positive. Otherwise b(),
            // c() and a() of that object go to pushVideoFrame, in that order.
            if (input.a() != null && input.a().b() > 0) {
                AgoraEngineWorkerHelper.getInstance().pushVideoFrame(input.a().b(), input.a().c(), input.a().a(), 0);
            }
        }

        @Override
        public void d() {
            notifyFaceCount();
        }

        @Override
        public void e() {
            // Reapplies beauty, sticker and prop, then clears eglContext so the next c() call
            // reports a context change before pushing.
            applyRenderConfig();
            eglContext = null;
        }

        @Override
        public void f(FURenderInputData input) {
            rendering = true;
            correctCameraOrientation(input);
            frameWidth = input.f();
            frameHeight = input.b();
            frameTimeNanos = System.nanoTime();

            // The frame size, timestamp and orientation fix above run for every input frame,
            // whatever renderMode is.
            if (renderMode == 1) {
                input.h(null);
            }
        }
    };

    /**
     * Only the front camera of one exact model string gets both transform matrices of input.d()
     * set to CCROT90_FLIPVERTICAL. The comparison is exact and case-sensitive, and the back camera
     * is left unchanged.
     */
    private void correctCameraOrientation(FURenderInputData input) {
        // Nexus 6P 前置摄像头需要单独的变换矩阵
        if (DeviceUtil.getModel().equals("Nexus 6P") &&
                input.d().a() == CameraFacingEnum.CAMERA_FRONT) {
            input.d().p(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
            input.d().n(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
        }
    }

    public FUCameraView(Context context) {
        super(context);
    }

    /**
     * Maps one unique name onto a single FaceBeauty setter without sending it to the render kit;
     * callers send it later with renderKit.r(beauty). Unknown names match no case and change
     * nothing.
     */
    private void applyBeautyParam(String uniqueName, double value) {
        switch (uniqueName) {
            case "blurLevel" :
                // blurLevel is the only value that is scaled: 0.5 becomes 3.0 and 1.0 becomes 6.0.
                beauty.o(6 * value);
                break;
            case "cheekThinning" :
                beauty.q(value);
                break;
            case "redLevel" :
                beauty.z(value);
                break;
            case "toothWhiten" :
                beauty.D(value);
                break;
            case "remove_nasolabial_folds_strength" :
                beauty.A(value);
                break;
            case "eyeBright" :
                beauty.s(value);
                break;
            case "cheek_narrow" :
                beauty.p(value);
                break;
            case "intensityLongNose" :
                beauty.w(value);
                break;
            case "intensityPhiltrum" :
                beauty.y(value);
                break;
            case "color_level" :
                beauty.r(value);
                break;
            case "remove_pouch_strength" :
                beauty.B(value);
                break;
            case "intensity_nose" :
                beauty.x(value);
                break;
            case "eyeEnlarging" :
                beauty.t(value);
                break;
            case "sharpen" :
                beauty.C(value);
                break;
        }
    }

    /**
     * Returns each listed item to a neutral state. Beauty values are set to 0 but only reach the
     * kit on the next renderKit.r call. Filters get selection 0 and are reapplied, and stickers
     * and virtual items are replaced by FilterItem.constructDefault of type 3 or 4. Null entries
     * are skipped.
     */
    public void resetFilters(Collection<FilterItem> filterItems) {
        if (ListUtil.isEmpty(filterItems)) {
            return;
        }
        for (FilterItem filterItem : filterItems) {
            if (filterItem == null) {
                continue;
            }

            if (filterItem.isBeautyItem()) {
                applyBeautyParam(filterItem.getUniqueName(), 0);
            }
            if (filterItem.isFilterItem()) {
                // This changes the caller's own FilterItem, so its selection stays at 0
                // afterwards.
                filterItem.setSelectValue(0);
                applyFilter(filterItem);
            }
            if (filterItem.isStickerItem()) {
                // filterItem now refers to the default item, so the isVirtualItem check below
                // tests that item rather than the original one.
                filterItem = FilterItem.constructDefault(3);
                applyItem(filterItem);
            }
            if (filterItem.isVirtualItem()) {
                applyItem(FilterItem.constructDefault(4));
            }
        }
    }

    /**
     * Sends beauty to the kit, then, if renderKit.i() is present, calls its f() once and adds
     * whichever of sticker and prop is set. f() runs before the sticker when there is one,
     * otherwise before the prop. Both volatile fields are copied to locals so each keeps one value
     * between its null check and its use.
     */
    protected void applyRenderConfig() {
        renderKit.r(beauty);
        if (renderKit.i() != null) {
            Sticker mSticker = sticker;
            Prop mProp = prop;
            if (mSticker != null) {
                renderKit.i().f();
                renderKit.i().c(mSticker);
            }
            if (mProp != null) {
                if (mSticker == null) {
                    renderKit.i().f();
                }
                renderKit.i().c(mProp);
            }
        }
    }

    /**
     * Subclasses can override this to supply their own camera settings; the default is a plain new
     * FUCameraConfig.
     */
    protected FUCameraConfig getCameraConfig() {
        return new FUCameraConfig();
    }

    /**
     * Each call builds a new FUCameraRenderer from this view, getCameraConfig() and the shared
     * listener, and replaces any earlier one.
     */
    public void initRenderer(String productId) {
        cameraRenderer = new FUCameraRenderer(this, getCameraConfig(), rendererListener);
    }

    /**
     * The flag and the callback are separate: enabling with a null callback still consumes
     * skipFrames and reads counts, but delivers nothing.
     */
    public void setFaceCallback(boolean enable, ICallback<Integer> callback) {
        callbackEnabled = enable;
        faceCallback = callback;
    }

    public boolean isCameraRunning() {
        return cameraRenderer != null && cameraRenderer.isCameraOpened();
    }

    public void pauseCamera() {
        if (cameraRenderer != null) {
            cameraRenderer.pauseCamera();
        }
    }

    public void openCamera() {
        // Returns without any signal when camera permission is missing.
        if (!PermissionUtil.hasCameraPermission()) {
            return;
        }
        if (cameraRenderer != null) {
            cameraRenderer.openCamera();
        }
    }

    public void takeScreenshot(final boolean isCheckFace, ICallback<ScreenShotBean> callback) {
        if (cameraRenderer != null) {
            // The listener is set before requestScreenshot so that the capture reaches it; each
            // call replaces any earlier listener. The face check with BitmapUtil.hasFace runs
            // inside the listener, on whichever thread the renderer calls it from.
            cameraRenderer.setOnScreenShotListener(new IVideoCapturer.OnScreenShotListener() {
                @Override
                public void onScreenShot(File file) {
                    ScreenShotBean bean = new ScreenShotBean(file);
                    if (isCheckFace) {
                        boolean haveFace = BitmapUtil.hasFace(file);
                        logger.debug("requestScreenshot()  isHaveFace ：{} , isCheckFace:{}", haveFace, isCheckFace);
                        bean.setHaveFace(haveFace);
                    }
                    if (callback != null) {
                        callback.onResult(bean);
                    }
                }
            });
            cameraRenderer.requestScreenshot();
        }
    }

    /**
     * Items with an empty unique name are skipped. All recognised names update beauty, which is
     * sent once after the loop rather than once per item.
     */
    public void applyBeautyItems(List<FilterItem> filterItems) {
        if (ListUtil.isEmpty(filterItems)) {
            return;
        }
        for (FilterItem filterItem : filterItems) {
            if (filterItem != null && !TextUtils.isEmpty(filterItem.getUniqueName())) {
                applyBeautyParam(filterItem.getUniqueName(), filterItem.getCurrentValue());
            }
        }
        renderKit.r(beauty);
    }

    /**
     * A unique name missing from FUResourceConfig's name map sets an empty name with beauty.v and
     * leaves beauty.u unchanged. A known name is passed to v together with its current value to u.
     */
    public void applyFilter(FilterItem filterItem) {
        if (filterItem == null) {
            return;
        }
        String filterName = FUResourceConfig.getResourceNames().get(filterItem.getUniqueName());
        if (filterName == null) {
            beauty.v("");
        } else {
            beauty.v(filterItem.getUniqueName());
            beauty.u(filterItem.getCurrentValue());
        }
        renderKit.r(beauty);
    }

    public void applyItem(FilterItem filterItem) {
        if (filterItem == null) {
            return;
        }
        // Type 1 goes through applyBeautyItems, type 2 repeats applyFilter's logic, 3 handles
        // stickers and 4 handles props; any other type is ignored.
        switch (filterItem.getType()) {
            case 1 :
                applyBeautyItems(Collections.singletonList(filterItem));
                break;
            case 2:
                String filterName = FUResourceConfig.getResourceNames().get(filterItem.getUniqueName());
                if (filterName == null) {
                    beauty.v("");
                } else {
                    beauty.v(filterItem.getUniqueName());
                    beauty.u(filterItem.getCurrentValue());
                }
                renderKit.r(beauty);
                break;
            case 3:
                Sticker oldSticker = sticker;
                // A Sticker is built from the bundle path first and dropped if the item is the
                // default one. A default item therefore replaces the old sticker with null in the
                // h(old, new) call.
                sticker = new Sticker(new FUBundleData(FaceUnityHelper.getInstance().getBundlePath(filterItem.getUniqueName())));
                if (filterItem.isDefaultItem()) {
                    sticker = null;
                }
                renderKit.i().h(oldSticker, sticker);
                break;
            case 4 : {
                Prop oldProp = prop;
                String selectName = filterItem.getUniqueName();
                String bundlePath = FaceUnityHelper.getInstance().getBundlePath(filterItem.getUniqueName());
                // human_outline gets fixed settings, 2.8 through i() and the RGB colour 255, 187,
                // 61 through h(). Any other name becomes a PortraitSegment built from the same
                // bundle path.
                if ("human_outline".equals(selectName)) {
                    HumanOutline humanOutline = new HumanOutline(new FUBundleData(bundlePath));
                    humanOutline.i(2.8);
                    humanOutline.h(new FUColorRGBData(255.0, 187.0, 61.0));
                    prop = humanOutline;
                } else {
                    prop = new PortraitSegment(new FUBundleData(bundlePath));
                }
                if (filterItem.isDefaultItem()) {
                    prop = null;
                }
                renderKit.i().h(oldProp, prop);
                break;
            }
        }
    }

    public void releaseCamera() {
        if (cameraRenderer != null) {
            cameraRenderer.releaseCamera();
        }
    }

    /**
     * SurfaceView applies these z-order flags only if they are set before the view's window is
     * attached.
     */
    public void setZOrder(boolean mediaOverlay) {
        setZOrderOnTop(mediaOverlay);
        setZOrderMediaOverlay(mediaOverlay);
    }
}
