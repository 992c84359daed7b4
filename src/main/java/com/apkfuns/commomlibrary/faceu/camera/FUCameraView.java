/*
 * Camera preview view that builds a renderer from the configured video size and keeps the current
 * beauty settings, sticker, segmentation or AR prop, face warp and music filter in fields so they
 * can be re-applied when the listener's e() callback runs. Each rendered texture with a positive
 * id from output.a().b() is passed to the configured engine's pushWithTexture with the view's
 * mirror flag. initRenderer must run first: camera switching, pause, resume, stop and screenshots
 * do nothing while cameraRenderer is null. Tracking results reach the caller through
 * setTrackingCallback and are delivered on the main thread.
 */
package com.apkfuns.commomlibrary.faceu.camera;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.apkfuns.commomlibrary.Config;
import com.apkfuns.commomlibrary.callback.ICallback;
import com.apkfuns.commomlibrary.data.ScreenShotBean;
import com.apkfuns.commomlibrary.faceu.data.FUResourceConfig;
import com.apkfuns.commomlibrary.faceu.data.NowFilterItem;
import com.apkfuns.commomlibrary.util.DeviceUtil;
import com.apkfuns.commomlibrary.util.ThreadExecutor;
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
import com.faceunity.core.glview.GLTextureView;
import com.faceunity.core.listener.OnGlRendererListener;
import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.musicFilter.MusicFilter;
import com.faceunity.core.model.prop.Prop;
import com.faceunity.core.model.prop.arMask.ARMask;
import com.faceunity.core.model.prop.faceWarp.FaceWarp;
import com.faceunity.core.model.prop.humanOutline.HumanOutline;
import com.faceunity.core.model.prop.portraitSegment.PortraitSegment;
import com.faceunity.core.model.prop.sticker.Sticker;

import common.faceu.camera.FUCameraRenderer;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FUCameraView extends GLTextureView {
    protected FUCameraRenderer cameraRenderer;
    private final Logger logger = LoggerFactory.getLogger(getClass());

    protected FURenderKit renderKit = FURenderKit.f();
    protected FUAIKit aiKit = FUAIKit.e();
    private int mode = 0;

    private boolean mirrored;
    private boolean initialized = false;
    /**
     * Set only through setTrackingCallback; while false, notifyTrackCount reports nothing.
     */
    protected boolean callbackEnabled = false;
    /**
     * Number of d() callbacks to swallow before reporting starts; each swallowed callback lowers
     * it by one.
     */
    protected int skipFrames = 0;
    /**
     * Last value reported by notifyTrackCount; it starts at 1 before any report.
     */
    protected int faceCount = 1;
    private ICallback<Integer> resultCallback;

    /**
     * Kept across calls so that each beauty or style change edits the same object and then pushes
     * it again through renderKit.s().
     */
    private FaceBeauty faceBeauty = new FaceBeauty(new FUBundleData(Config.faceBeautificationBundlePath));
    private MusicFilter musicFilter;
    /**
     * Shared by the segmentation branch (type 4) and the AR mask branch (type 7), so picking one
     * replaces the other. These three fields are read again in clearProps, which runs from the
     * renderer listener.
     */
    private volatile Prop currentProp;
    private volatile Prop warpProp;
    private volatile Sticker sticker;

    /**
     * Receives the renderer's callbacks; the view only acts in a(), c(), d(), e() and f().
     */
    private final OnGlRendererListener rendererListener = new OnGlRendererListener() {
        private int frameWidth, frameHeight;
        private long timestamp = 0;
        private int frameCount = 0;
        private int threshold = 10;
        private long lastTime = 0;
        private long lastCheckTime = 0;

        private boolean hasFrame = false;


        // Runs from d(). When a report is due, the value of aiKit.h() is captured once on this
        // thread and then posted to the main thread. resultCallback is read only when the posted
        // task runs, so a callback replaced in the meantime receives the value.
        private void notifyTrackCount() {
            if (!callbackEnabled) {
                return;
            }
            if (skipFrames > 0) {
                skipFrames--;
                return;
            }
            final int trackCount = aiKit.h();
            if (faceCount != trackCount) {
                faceCount = trackCount;
            }
            ThreadExecutor.INSTANCE.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.onResult(trackCount);
                    }
                }
            });
        }

        @Override
        public void a() {
            renderKit.l();
        }

        @Override
        public void b(int width, int height) {
        }

        @Override
        public void c(FURenderOutputData output, FURenderFrameData frame) {
            // Skips frames with no output or a non-positive value from output.a().b(). Otherwise
            // that value, c() and a() go to pushWithTexture in that order, together with a zero
            // and the mirrored flag.
            if (null != output && null != output.a()
                    && output.a().b() > 0) {
                Config.INSTANCE.getAgoraEngine().pushWithTexture(
                        output.a().b(),
                        output.a().c(), output.a().a(), 0, mirrored);
            }
        }

        @Override
        public void d() {
            notifyTrackCount();
        }

        @Override
        public void e() {
            // Re-pushes faceBeauty and every remembered prop and filter, so the choices made so
            // far are restored on the renderer.
            FUCameraView.this.clearProps();
        }

        @Override
        public void f(FURenderInputData data) {
            hasFrame = true;
            // The Nexus 6P correction has to happen before the frame size is read, because it
            // rewrites the matrices of this same input object.
            fixFrontCameraRotation(data);
            frameWidth = data.f();
            frameHeight = data.b();
            timestamp = System.nanoTime();
            if (mode == 1) {
                data.h(null);
            }
        }
    };

    public FUCameraView(Context context) {
        super(context);
    }


    public FUCameraView(Context context, boolean isMirrored) {
        super(context);
        this.mirrored = isMirrored;
    }


    private void replaceProp(Prop prop) {
        renderKit.j().h(currentProp, prop);
        currentProp = prop;
    }

    /**
     * Delivers a bean whose face count starts at 0. With saveFile, the face count comes from
     * Config.processFile, and the bean is still delivered with 0 if that call fails or returns
     * null. If cameraRenderer is null, screenShotCallback is never called.
     */
    private void captureScreenShot(boolean saveFile, String save, ICallback<ScreenShotBean> screenShotCallback) {
        if (cameraRenderer != null) {
            cameraRenderer.setScreenShotPath(save);
            cameraRenderer.takeScreenShot(new IVideoCapturer.OnScreenShotListener() {
                @Override
                public void onScreenShot(File screenShot) {
                    final ScreenShotBean bean = new ScreenShotBean(screenShot, 0);
                    if (saveFile) {
                        Config.INSTANCE.processFile(screenShot, new ICallback<Integer>() {
                            @Override
                            public void onResult(Integer integer) {
                                if (integer != null) {
                                    bean.setFaceCount(integer);
                                }
                                if (screenShotCallback != null) {
                                    screenShotCallback.onResult(bean);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                if (screenShotCallback != null) {
                                    screenShotCallback.onResult(bean);
                                }
                            }
                        });
                    } else {
                        if (screenShotCallback != null) {
                            screenShotCallback.onResult(bean);
                        }
                    }
                }
            });
        }
    }


    /**
     * Maps a setting name to one FaceBeauty setter, and names with no case are ignored. When the
     * cache is disabled, the setters that take value receive 0.0 and those that take nowValue
     * receive 0.5. For example, "blurLevel" at 0.5 gives o(3.0) with the cache on and o(0.0) with
     * it off, while "chinIntensity" gives z(0.5) in both cases. These setters only change the
     * object; applyFilterList pushes it afterwards.
     */
    private void applyBeautyLevel(String itemBean, double itemValue) {
        double value = itemValue;
        double nowValue = value;
        if (!Config.INSTANCE.isCacheEnabled()) {
            value = 0.0;
            nowValue = 0.5;
        }
        switch (itemBean) {
            case "blurLevel": //         磨皮
                // Blur is the only setting that is scaled: the incoming value is multiplied by
                // 6.0.
                faceBeauty.o(6.0 * value);
                break;
            case "eyeBright": //         亮眼
                faceBeauty.C(value);
                break;
            case "intensity_nose": //     瘦鼻
                faceBeauty.R(value);
                break;
            case "remove_nasolabial_folds_strength": //   祛法令纹
                faceBeauty.U(value);
                break;
            case "remove_pouch_strength": //          祛眼袋
                faceBeauty.V(value);
                break;
            case "sharpen": //           锐化
                faceBeauty.W(value);
                break;
            case "eyeEnlarging": //         大眼
                faceBeauty.E(value);
                break;
            case "cheekThinning": //       瘦脸
                faceBeauty.x(value);
                break;
            case "canthusIntensity": //      开眼角
                faceBeauty.s(value);
                break;
            case "eyeLidIntensity": //     眼睛打开
                faceBeauty.G(value);
                break;
            case "forHeadIntensity": //    发际线
                faceBeauty.M(nowValue);
                break;
            case "clarityIntensity": //   清晰度
                faceBeauty.A(value);
                break;
            case "cheekShortIntensity": //   短脸
                faceBeauty.v(value);
                break;
            case "cheekSmallIntensity": //   小脸
                faceBeauty.w(value);
                break;
            case "cheekVIntensity": //       v脸
                faceBeauty.y(value);
                break;
            case "lowerJawIntensity": //    下颌骨
                faceBeauty.P(value);
                break;
            case "cheekBonesIntensity": //      瘦颧骨
                faceBeauty.t(value);
                break;
            case "toothWhiten": //          美牙
                faceBeauty.Y(value);
                break;
            case "redLevel": //            红润
                faceBeauty.T(value);
                break;
            case "color_level": //        美白
                faceBeauty.B(value);
                break;
            case "lipThickIntensity": //         嘴唇厚度
                faceBeauty.N(nowValue);
                break;
            case "intensityLongNose": //               长鼻
                faceBeauty.O(nowValue);
                break;
            case "intensityPhiltrum": //         缩人中
                faceBeauty.S(nowValue);
                break;
            case "chinIntensity": //              下巴
                faceBeauty.z(nowValue);
                break;
            case "eyeCircleIntensity": //             圆眼
                faceBeauty.D(value);
                break;
            case "eyeRotateIntensity": //                  眼睛角度
                faceBeauty.H(nowValue);
                break;
            case "eyeSpaceIntensity": //    眼睛间距
                faceBeauty.I(nowValue);
                break;
            case "eyeHeightIntensity": //     眼睛位置
                faceBeauty.F(nowValue);
                break;
            case "mouthIntensity": //     嘴型
                faceBeauty.Q(nowValue);
                break;
            case "smileIntensity": //            微笑
                faceBeauty.X(value);
                break;
            case "browThickIntensity": //     眉毛粗细
                faceBeauty.r(nowValue);
                break;
            case "browSpaceIntensity": //              眉毛间距
                faceBeauty.q(nowValue);
                break;
            case "browHeightIntensity": //               眉毛上下
                faceBeauty.p(nowValue);
                break;
            case "faceThreeIntensity": //      脸型
                faceBeauty.J(value);
                break;
            case "cheek_narrow":       //瘦颧弓
                faceBeauty.u(value);
                break;
        }
    }

    /**
     * The field is kept alongside the engine call so that clearProps can push the same filter
     * again. Passing null clears the field.
     */
    private void setMusicFilter(MusicFilter model) {
        musicFilter = model;
        renderKit.w(musicFilter);
    }

    /**
     * Nexus 6P 前置摄像头：修正输入和输出的变换矩阵。
     *
     * @param data
     */
    private void fixFrontCameraRotation(FURenderInputData data) {
        if (DeviceUtil.INSTANCE.getDeviceName().equals("Nexus 6P")) {
            if (data.d().a() == CameraFacingEnum.CAMERA_FRONT) {
                data.d().p(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
                data.d().n(FUTransformMatrixEnum.CCROT90_FLIPVERTICAL);
            }
        }
    }


    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        if (cameraRenderer != null) {
            cameraRenderer.switchCamera();
        }
    }

    /**
     * 暂停预览
     */
    public void pauseRenderer() {
        if (cameraRenderer != null) {
            cameraRenderer.pause();
        }
    }

    /**
     * 恢复预览
     */
    public void resumeRenderer() {
        if (cameraRenderer != null) {
            cameraRenderer.resume();
        }
    }

    /**
     * 截图
     *
     * @param saveFile           是否保存
     * @param screenShotCallback 回调接口
     */
    public void takeScreenShot(boolean saveFile, ICallback<ScreenShotBean> screenShotCallback) {
        // An empty save path is passed on to the renderer through setScreenShotPath.
        captureScreenShot(saveFile, "", screenShotCallback);
    }


    /**
     * 美颜和滤镜
     */
    public void applyFilterList(List<NowFilterItem> list) {
        // A null or empty list returns before renderKit.s(), so nothing is pushed.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (NowFilterItem item : list) {
            if (item == null || TextUtils.isEmpty(item.getName())) {
                continue;
            }
            applyBeautyLevel(item.getName(), item.getSelectValue());
        }
        // Pushed once, after all items have been applied, rather than once per item.
        renderKit.s(faceBeauty);
    }

    /**
     * Dispatches on item.getType(); types without a case are ignored. For types 3 to 7,
     * item.isNone() clears the matching slot, and the other options need a file from
     * Config.INSTANCE.getFile that exists.
     */
    public void applyFilterItem(NowFilterItem item) {
        if (item == null) {
            return;
        }
        Prop tmp;
        switch (item.getType()) {
            case 1: //美白磨皮
                // Type 1 reuses the list path, so a single item still ends with one push of
                // faceBeauty.
                List<NowFilterItem> list = Collections.singletonList(item);
                applyFilterList(list);
                break;
            case 2: //风格妆
                // A name missing from the resource map falls back to "origin", and its intensity
                // K() is not set in that case.
                if (FUResourceConfig.getResourceNames().get(item.getName()) == null) {
                    faceBeauty.L("origin");
                } else {
                    faceBeauty.L(item.getName());
                    faceBeauty.K(item.getSelectValue());
                }
                renderKit.s(faceBeauty);
                break;
            case 3: //普通贴图
                Sticker tmpSticker = sticker;
                final Config config = Config.INSTANCE;
                File file = config.getFile(item.getName());
                // Because of operator precedence this reads as (file exists) || isNone. A "none"
                // item reaches the path lookup even when it has no file.
                if (file != null && file.exists() || item.isNone()) {
                    String path = config.getStringValue(item.getName());
                    // An empty path returns from the whole method, so the current sticker stays in
                    // place.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    // A Sticker is built even for a "none" item, but it is dropped on the next
                    // line. The old sticker is swapped for the new one or for null.
                    sticker = new Sticker(new FUBundleData(path));
                    sticker = item.isNone() ? null : sticker;
                    renderKit.j().h(tmpSticker, sticker);
                }
                break;
            case 4: // AR分割
                // The old prop is remembered before currentProp is overwritten, so h() can swap
                // the old prop for the new one.
                tmp = currentProp;
                boolean needReplace = false;
                String itemRName = item.getName();
                file = Config.INSTANCE.getFile(item.getName());
                if (file != null && file.exists()) {
                    // Only "human_outline" gets the outline prop, with fixed i() and h() settings.
                    // Every other existing file is loaded as a portrait segment.
                    if ("human_outline".equals(itemRName)) {
                        HumanOutline humanOutline = new HumanOutline(new FUBundleData(file.getAbsolutePath()));
                        humanOutline.i(2.8);
                        humanOutline.h(new FUColorRGBData(255.0, 187.0, 61.0));
                        currentProp = humanOutline;
                    } else {
                        PortraitSegment portraitSegment = new PortraitSegment(new FUBundleData(file.getAbsolutePath()));
                        currentProp = portraitSegment;
                    }
                    needReplace = true;
                }
                // A "none" item wins even if a file was found, and the prop is removed.
                if (item.isNone()) {
                    currentProp = null;
                    needReplace = true;
                }
                if (needReplace) {
                    renderKit.j().h(tmp, currentProp);
                }
                break;

            case 5: //滤镜
                if (item.isNone()) {
                    setMusicFilter(null);
                } else {
                    // A missing file leaves the current filter as it is.
                    file = Config.INSTANCE.getFile(item.getName());
                    if (file != null && file.exists()) {
                        setMusicFilter(new MusicFilter(new FUBundleData(file.getAbsolutePath())));
                    }
                }
                break;
            case 6: //哈哈镜
                if (item.isNone()) {
                    renderKit.j().h(warpProp, null);
                    warpProp = null;
                } else {
                    file = Config.INSTANCE.getFile(item.getName());
                    if (file != null && file.exists()) {
                        // The local variable shadows the field. The swap passes the old field
                        // value first and only then stores the new prop.
                        FaceWarp warpProp = new FaceWarp(new FUBundleData(file.getAbsolutePath()));
                        renderKit.j().h(this.warpProp, warpProp);
                        this.warpProp = warpProp;
                    }
                }
                break;
            case 7: //AR特效
                if (item.isNone()) {
                    replaceProp(null);
                } else {
                    // Shares currentProp with type 4 through replaceProp, so an AR mask replaces
                    // any segmentation prop that is active.
                    file = Config.INSTANCE.getFile(item.getName());
                    if (file != null && file.exists()) {
                        tmp = new ARMask(new FUBundleData(file.getAbsolutePath()));
                        replaceProp(tmp);
                    }
                }
                break;
        }
    }

    public void stopRenderer() {
        if (cameraRenderer != null) {
            cameraRenderer.stop();
        }

    }

    /**
     * 设置音乐音量大小
     *
     * @param level
     */
    public void setMusicVolume(int level) {
        // Works on the filter returned by renderKit.i(), not on the musicFilter field. With no
        // filter set, the level is ignored.
        MusicFilter musicFilter = renderKit.i();
        if (musicFilter != null) {
            musicFilter.o(level);
        }
    }

    /**
     * 获取FUCameraConfig
     */
    protected FUCameraConfig getCameraConfig() {
        // The height goes to a() and the width to b(). When no video size is configured, the
        // default FUCameraConfig is returned unchanged.
        FUCameraConfig cameraConfig = new FUCameraConfig();
        Config.VideoSize videoSize = Config.INSTANCE.getVideoSize();
        if (videoSize != null) {
            cameraConfig.a(videoSize.getHeight());
            cameraConfig.b(videoSize.getWidth());
        }
        return cameraConfig;
    }

    /**
     * 重新应用美颜、道具和音乐滤镜
     */
    protected void clearProps() {
        renderKit.s(faceBeauty);
        // If renderKit.j() is null, the props are skipped but the music filter below is still
        // re-applied.
        if (renderKit.j() != null) {
            List<Prop> props = renderKit.j().d();
            // j().f() is called only when props are present and a sticker is remembered, before
            // each remembered prop is added again with c().
            if (props != null && !props.isEmpty()) {
                if (sticker != null) {
                    renderKit.j().f();
                }
            }
            if (sticker != null) {
                Sticker tmp = sticker;
                renderKit.j().c(tmp);
            }
            if (currentProp != null) {
                Prop tmp = currentProp;
                renderKit.j().c(tmp);
            }
            if (warpProp != null) {
                Prop tmp = warpProp;
                renderKit.j().c(tmp);
            }

        }
        if (musicFilter != null) {
            renderKit.w(musicFilter);
        }
    }


    /**
     * 初始化cameraRender
     */
    public void initRenderer(String path) {
        // Each call builds a new renderer and replaces the previous reference. It is bound to this
        // view, the configured camera size and rendererListener.
        cameraRenderer = new FUCameraRenderer(this, getCameraConfig(), rendererListener);
    }

    /**
     * camera render是否已经初始化完成
     */
    public boolean isRendererReady() {
        // False until initRenderer has run and the renderer reports itself ready.
        return cameraRenderer != null && cameraRenderer.isReady();
    }

    /**
     * 设置是否回调检测结果
     */
    public void setTrackingCallback(boolean enabled, ICallback<Integer> resultCallback) {
        // Setting enabled to true does not reset skipFrames, so any pending skips are still
        // consumed first.
        this.callbackEnabled = enabled;
        this.resultCallback = resultCallback;
    }

}
