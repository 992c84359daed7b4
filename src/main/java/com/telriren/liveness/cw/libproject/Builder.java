/*
 * Keeps the liveness session setup in static state and launches the check either as an activity or
 * as a fragment inside a host activity. The static liveConfig is what LiveActivity later reads in
 * attachBaseContext and onCreate, so each start method stores the passed config there before
 * launching. Each start also clears serverBestFace so that a previous face does not carry into the
 * new session. liveActivityClass records which activity class runs the live check, for lookups
 * through getLiveActivityClass. Result codes and action sequences travel through in-process local
 * broadcasts, and the deprecated instance setters all write into the same shared static config, so
 * they affect every later launch.
 */
package com.telriren.liveness.cw.libproject;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.callback.FrontLiveCallback;
import com.telriren.liveness.cw.libproject.callback.ResultCallBack;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;
import com.telriren.liveness.cw.libproject.live.CwBaseLiveFragment;
import com.telriren.liveness.cw.libproject.live.LiveFragmentBinder;
import com.telriren.liveness.cw.sdk.sdk.live.FaceDetectSdk;
import com.telriren.liveness.cw.util.Util;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    /**
     * Result codes passed to setFaceResult and carried in the broadcast's int extra "resultCode".
     */
    public static final int FACE_LIVE_PASS = 1;
    public static final int FACE_LIVE_FAIL = 2;
    public static final int FACE_STOP = 3;
    public static final int FACE_RESTART = 4;
    /**
     * The deprecated aliases reuse 1 and 2, so FACE_VERFY_PASS == FACE_LIVE_PASS and
     * FACE_VERFY_FAIL == FACE_LIVE_FAIL, and receivers cannot tell them apart.
     */
    @Deprecated
    public static final int FACE_VERFY_PASS = 1;
    @Deprecated
    public static final int FACE_VERFY_FAIL = 2;
    
    /**
     * Shared by all callers and by LiveActivity; clear(true) or clearConfig(true) sets it to null,
     * so setCwLiveConfig or a start method that takes a config must store one before the next
     * launch or deprecated setter call.
     */
    private static CwLiveConfig liveConfig = new CwLiveConfig();
    /**
     * Defaults to the portrait live activity; the start methods overwrite it, and it becomes null
     * when startLiveActivity records a null resultActivity, which getLiveActivityClass maps back
     * to LiveActivity.class.
     */
    private static Class<?> liveActivityClass = LiveActivity.class;

    // intent 携带参数key
    public static String KEY_LIVE_PARAMS = "bundle";

    /**
     * Set to null before every launch by clearFaceInfo; no method in this class assigns it a
     * value.
     */
    public static byte[] serverBestFace;

    /**
     * Each new Builder resets the shared config to a fresh CwLiveConfig and drops the last face,
     * so creating one discards settings stored earlier through setCwLiveConfig.
     */
    public Builder() {
        clear(false);
    }

    /**
     * Loads a class by its fully qualified name and instantiates it with its no-arg constructor; a
     * missing class or an inaccessible or absent constructor yields null instead of an exception,
     * while a class that is not a CwBaseLiveFragment throws ClassCastException, which is not
     * caught here.
     */
    private static final <T extends CwBaseLiveFragment> T createFragment(String className){
        T  t;
        try {
            Class cls = Class.forName(className);
            t = (T) cls.newInstance();
            return t;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            return null;
        }
    }

    /**
     * 清除缓存
     */
    public static void clear(boolean nullConfig) {
        // Resets both pieces of static session state; with nullConfig true the config becomes null
        // rather than a fresh default.
        clearFaceInfo();
        clearConfig(nullConfig);
    }

    /**
     * 清除配置
     */
    public static void clearConfig(boolean nullConfig){
        liveConfig = nullConfig ? null : new CwLiveConfig();
    }

    /**
     * 清除上次活体人脸信息
     */
    public static void clearFaceInfo() {
        serverBestFace = null;
    }

    /**取得算法版本信息，失败时返回空字符串
     */
    public static String getAlgorithmVersion(Context context, String licence, String appId, String appSecrect, String tmUrl, boolean isBigFile) {
        // Any exception from init, version lookup or release is swallowed, so the result is the
        // empty string if the failure comes before append, and the version text if only release
        // fails.
        StringBuilder versionInfo = new StringBuilder();
        try {
            FaceDetectSdk faceDetectSdk = new FaceDetectSdk();
            faceDetectSdk.cwInit(context, licence, appId, appSecrect, tmUrl, 1, isBigFile);
            versionInfo.append(faceDetectSdk.cwGetVersion());
            faceDetectSdk.cwRelease();
        }catch(Exception e){}
        return versionInfo.toString();
    }

    /**
     * 获取活体参数配置
     */
    public static CwLiveConfig getCwLiveConfig() {
        return liveConfig;
    }

    /**
     * Returns where the live check runs: LiveActivity or LiveActivityLandscape when the ready page
     * is skipped, otherwise the resultActivity last passed to startLiveActivity; a null field
     * falls back to LiveActivity.class.
     */
    public static Class getLiveActivityClass(){
      return liveActivityClass == null ?
              LiveActivity.class : liveActivityClass;
    }
    
    public static String getSdkVersion() {
        return "CWS-examplevendor-liveness-SU-Android-M1.7.7.20240227-platform";
    }

    /**
     * Masks the size bits of screenLayout and counts large and xlarge screens as tablets; for
     * example SIZE_NORMAL (2) is below SIZE_LARGE (3) and gives false, while SIZE_XLARGE (4) gives
     * true.
     */
    public static boolean isPad(Context mContext) {
        Configuration config = mContext.getResources().getConfiguration();
        return (config.screenLayout& Configuration.SCREENLAYOUT_SIZE_MASK)>= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 通过本地广播发送活体动作序列
     */
    public static void setAntiSpoofingActionSequence(Context context, String antiSpoofingActionSequence) {
        // LocalBroadcastManager delivers only inside this process, to receivers registered for
        // this action; the sequence string is put in the "actions" extra unchanged.
        Intent intent = new Intent("action.broadcast.live.anti");
        intent.setClassName(context.getPackageName(),"LiveAntiBroadcastReceiver");
        intent.putExtra("actions", antiSpoofingActionSequence);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 配置活体参数
     * @param cwLiveConfig {@link CwLiveConfig}
     */
    public static void setCwLiveConfig(CwLiveConfig cwLiveConfig) {
        liveConfig = Util.checkNotNull(cwLiveConfig);
    }

    /**
     * 通过本地广播发送活体结果码
     * @param context 上下文对象
     * @param resultCode 结果码
     */
    public static void setFaceResult(Context context, int resultCode) {
        // Same local-broadcast path as the action sequence, with the code (for example
        // FACE_LIVE_PASS = 1) in the "resultCode" extra.
        Intent intent = new Intent("action.broadcast.live");
        intent.setClassName(context.getPackageName(),"LiveBroadcastReceiver");
        intent.putExtra("resultCode", resultCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 使用当前配置启动活体页面
     */
    public static void startActivity(Context context, Class<?> cls) {
        // Reuses the stored config unchanged, so the shared state must already hold one from
        // setCwLiveConfig, the constructor or an earlier start call.
        clearFaceInfo();
        startLiveActivty(context, liveConfig, cls);
    }

    /**
     * 在参数指定的Activity里加载一个Fragment
     * @param containerId Fragment 容器的 id
     * @param fragmentActivity 使用的activity
     * @param cls Fragment 实现类
     * @param cwLiveConfig 活体参数配置
     */
    public static void startFragment(int containerId, FragmentActivity fragmentActivity,
                                     Class<? extends CwBaseLiveFragment> cls,
                                     CwLiveConfig cwLiveConfig) {
        CwBaseLiveFragment cwBaseLiveFragment;
        // An explicit class is built with its no-arg constructor and failure is rethrown as
        // IllegalArgumentException; without one the default class name is tried, where failure
        // gives null from createFragment.
        if(cls != null){
            try {
                cwBaseLiveFragment = cls.newInstance();
            } catch (IllegalAccessException | InstantiationException | ClassCastException e) {
                throw new IllegalArgumentException("Cannot instantiate " + cls.getName(), e);
            }
        }else{
            cwBaseLiveFragment = createFragment("cn.cloudwalk.ui.CwLiveFragment");
        }
        // The config is stored before binding so that getCwLiveConfig() two lines below returns
        // the one just passed.
        liveConfig = Util.checkNotNull(cwLiveConfig);
        clearFaceInfo();
        // The binder is created and not kept by this method; it receives the host activity, the
        // stored config and the fragment before the fragment is attached.
        new LiveFragmentBinder(fragmentActivity, getCwLiveConfig(), cwBaseLiveFragment);
        FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId, cwBaseLiveFragment);
        fragmentTransaction.show(cwBaseLiveFragment);
        // Executes the transaction synchronously and tolerates saved instance state, so the
        // fragment is attached when this method returns even if called after onSaveInstanceState.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    /**
     * 启动活体页面，配置为显示开始页时启动开始页
     * @param context 当前上下文对象
     * @param cwLiveConfig {@link CwLiveConfig}
     * @param readyActivity 开始页。不显示开始页时改为启动活体页面
     * @param resultActivity 显示开始页时记录为活体页面的类
     * @param intentExtras 启动时{@link Intent}中需要传递的附加参数
     */
    public static void startLiveActivity(Context context, CwLiveConfig cwLiveConfig,
                                         Class<?> readyActivity, Class<?> resultActivity,
                                         Bundle intentExtras){
        liveConfig = Util.checkNotNull(cwLiveConfig);
        // Without a ready page the check starts at once in the built-in activity matching the
        // landscape flag and readyActivity is replaced; with one, readyActivity is launched and
        // resultActivity is recorded in liveActivityClass.
        if(!cwLiveConfig.isShowReadyPage()){
           readyActivity = cwLiveConfig.isLandscape() ? LiveActivityLandscape.class : LiveActivity.class;
           liveActivityClass = readyActivity;
        }else{
            liveActivityClass = resultActivity;
        }
        clearFaceInfo();
        Intent intent = new Intent(context, readyActivity);
        //给活体页面传参数
        intent.putExtra(KEY_LIVE_PARAMS, intentExtras);
        // Activities are ContextThemeWrapper subclasses (framework or appcompat); any other
        // context, such as an application or service context, needs FLAG_ACTIVITY_NEW_TASK,
        // because starting an activity from outside an activity requires a new task.
        if(!(context instanceof ContextThemeWrapper) && !(context instanceof androidx.appcompat.view.ContextThemeWrapper)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Variant of startLiveActivity without extras; unlike it, when the ready page is shown the
     * passed class is launched but liveActivityClass keeps its previous value.
     */
    public static void startLiveActivty(Context context, CwLiveConfig cwLiveConfig, Class LiveActivity) {
        liveConfig = Util.checkNotNull(cwLiveConfig);
        if(!cwLiveConfig.isShowReadyPage()){
            LiveActivity = cwLiveConfig.isLandscape() ? LiveActivityLandscape.class : LiveActivity.class;
            liveActivityClass = LiveActivity;
        }

        clearFaceInfo();
        Intent intent = new Intent(context, LiveActivity);
        if(!(context instanceof ContextThemeWrapper) && !(context instanceof androidx.appcompat.view.ContextThemeWrapper)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 设置防止攻击的活体模式
     *
     * @return Builder
     * @deprecated 旧方法，接口易用性差
     * @see CwLiveConfig#hackMode(int)
     */
    @Deprecated
    public Builder isFrontHack(boolean isFrontHack) {
        // Maps true to hack mode 1 and false to 2; isServerLive uses the opposite mapping, so
        // isFrontHack(true) has the same effect as isServerLive(false).
        liveConfig.hackMode(isFrontHack ? 1 : 2);
        return this;
    }


    /**
     * 设置是否显示成功及失败结果页
     *
     */
    @Deprecated
    public Builder isResultPage(boolean isResultPage) {
        // One flag drives both the success and the failure result page.
        liveConfig.showSuccessResultPage(isResultPage);
        liveConfig.showFailResultPage(isResultPage);
        return this;
    }

    /**
     * 设置服务器防攻击模式
     *
     * @return Builder
     * @deprecated 旧方法，接口易用性差，请使用
     * @see CwLiveConfig#hackMode(int)
     */
    @Deprecated
    public Builder isServerLive(boolean isServerLive) {
        liveConfig.hackMode(isServerLive ? 2 : 1);
        return this;
    }

    /**
     * 设置防止攻击的活体模式
     *
     * @param antiHackMethod 防攻击模式
     * @return Builder
     * @deprecated 旧方法，接口易用性差，请使用
     * @see CwLiveConfig#hackMode(int)
     */
    @Deprecated
    public Builder setAntiHackMethod(int antiHackMethod) {
        // Passed through unchecked to hackMode; like every deprecated setter here it writes the
        // shared static config rather than a per-instance copy and returns this only for chaining.
        liveConfig.hackMode(antiHackMethod);
        return this;
    }

    /**
     * 设置是否显示开始页
     *
     * @return Builder
     * @deprecated 旧方法，接口易用性差，请使用
     * @see CwLiveConfig#showReadyPage(boolean)
     */
    @Deprecated
    public Builder setEnterGuidePage(boolean isEnterGuidePage) {
        liveConfig.showReadyPage(isEnterGuidePage);
        return this;
    }

    /**
     * 设置活体检测结果码
     *
     * @param requestCode 未使用
     * @param resultCode  活体检测的结果码
     * @see #setFaceResult(Context, int)
     * @deprecated 不在使用，请使用{@link #setFaceResult(Context, int)}
     */
    @Deprecated
    public void setFaceLiveResult(Context context, int requestCode, int resultCode) {
        setFaceResult(context, resultCode);
    }


    /**
     * 设置前端防攻击回调
     *
     * @param frontDetectCallback 自定义回调
     * @return Builder Builder
     * @see CwLiveConfig#frontDetectCallback(FrontDetectCallback)
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#frontDetectCallback(FrontDetectCallback)}
     */
    @Deprecated
    public Builder setFrontDetectCallback(FrontDetectCallback frontDetectCallback) {
        liveConfig.frontDetectCallback(frontDetectCallback);
        return this;
    }

    /**
     * 设置前端活体回调
     *
     * @param frontLiveCallback 自定义回调
     * @return Builder Builder
     * @see CwLiveConfig#frontLiveCallback(FrontLiveCallback)
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#frontLiveCallback(FrontLiveCallback)}
     */
    @Deprecated
    public Builder setFrontLiveFace(FrontLiveCallback frontLiveCallback) {
        liveConfig.frontLiveCallback(frontLiveCallback);
        return this;
    }

    /**
     * 设置传入的授权文件
     *
     * @return Builder
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#licence(String)}
     */
    @Deprecated
    public Builder setLicence(String path) {
        liveConfig.licence(path);
        return this;
    }

    /**
     * 设置活体次数
     *
     * @param count 活体次数
     * @see CwLiveConfig#actionCount(int)
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#actionCount(int)}
     */
    @Deprecated
    public Builder setLiveCount(int count) {
        liveConfig.actionCount(count);
        return this;
    }

    /**
     * 设置活体动作序列信息
     *
     * @see CwLiveConfig#actionList(List)
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#actionList(List)}
     */
    @Deprecated
    public Builder setLiveList(ArrayList<Integer> lives) {
        liveConfig.actionList(lives);
        return this;
    }

    /**
     * 设置单个活体动作时间
     *
     * @param sec 活体动作时间
     * @see CwLiveConfig#actionStageTimeout(int)
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#actionStageTimeout(int)}
     */
    @Deprecated
    public Builder setLiveTime(int sec) {
        liveConfig.actionStageTimeout(sec);
        return this;
    }

    /**
     * 设置活体
     *
     * @param livesList  设置活体动作序列
     * @param liveCount  设置活体次数
     * @param isRandom   是否随机序列
     * @param isPhotoUrl 是否传回活体小图
     * @param liveTime   未使用
     * @return Builder
     * @deprecated 旧方法，接口易用性差
     */
    @Deprecated
    public Builder setLives(List<Integer> livesList, int liveCount, boolean isRandom, boolean isPhotoUrl, int liveTime) {
        // Applies the four settings in one chain on the shared config, overwriting any action
        // list, count, random flag or picture flag stored earlier.
        liveConfig.actionList(livesList)
                .actionCount(liveCount)
                .randomAction(isRandom)
                .returnActionPic(isPhotoUrl);
        return this;
    }

    /**
     * 设置活体图片是否回传
     *
     * @param isPhotoUrl 活体结果图片是否回传。true：回传，false：不回传
     * @see CwLiveConfig#returnActionPic(boolean)
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#returnActionPic(boolean)}
     */
    @Deprecated
    public Builder setLivesPicReturn(boolean isPhotoUrl) {
        liveConfig.returnActionPic(isPhotoUrl);
        return this;
    }

    /**
     * @deprecated 旧方法，接口易用性差
     * @see CwLiveConfig#saveLogoPath(String)
     */
    @Deprecated
    public Builder setLogImagePath(String logImagePath) {
        liveConfig.saveLogoPath(logImagePath);
        return this;
    }

    /**
     * 是否播放声音
     *
     * @param isPlaySound 是否播放声音, true: 播放，false: 不播放
     * @see CwLiveConfig#playSound(boolean)
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#playSound(boolean)}
     */
    @Deprecated
    public Builder setPlaySound(boolean isPlaySound) {
        liveConfig.playSound(isPlaySound);
        return this;
    }

    /**
     * 设置活体结果回调
     *
     * @param resultCallBack ResultCallBack
     * @return Builder
     * @deprecated 旧方法，接口易用性差，请使用{@link CwLiveConfig#resultCallBack(ResultCallBack)}}
     */
    @Deprecated
    public Builder setResultCallBack(ResultCallBack resultCallBack) {
        liveConfig.resultCallBack(resultCallBack);
        return this;
    }

    /**
     * 已废弃，实际状态通过另一个方法{@link #setFaceResult(Context, int)}设置
     *
     * @param livenessStatus 结果码
     * @param faceScore      未使用
     * @param livePicPath    未使用
     * @param message        未使用
     */
    @Deprecated
    public void setFaceResult(Context context, int livenessStatus, double faceScore, String livePicPath, String message) {
        // Delegates to the two-argument setFaceResult, so only livenessStatus reaches the
        // broadcast.
        setFaceResult(context, livenessStatus);
    }


}
