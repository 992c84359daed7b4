package com.telriren.liveness.cw.libproject.config;

import android.content.Context;
import android.hardware.Camera;

import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.callback.FaceStageCallback;
import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.callback.FrontLiveCallback;
import com.telriren.liveness.cw.libproject.callback.ResultCallBack;
import com.telriren.liveness.cw.libproject.callback.ResultPageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings of one liveness session: the engine licence and the server's session data, the
 * camera, the action sequence and its time limits (seconds), sounds, which pages are shown,
 * the page classes, the UI colors and the callbacks. Setters chain.
 */
public class CwLiveConfig {
    private String licence = "";
    private String actionSequence = "";
    private String sessionId = "";
    private String sceneId = "";
    private String flowId = "";
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int hackMode = 1;
    private List<Integer> actionList = new ArrayList<>();
    private int actionCount;
    private boolean randomAction;
    private boolean returnActionPic;
    private String saveLogoPath;
    private int prepareStageTimeout = 10;
    private int actionStageTimeout = 10;
    private int faceMissingMillisecond = 1000;
    private boolean playSound = true;
    private boolean actionDonePlayVoice = true;
    private boolean showReadyPage = true;
    private boolean showSuccessResultPage = true;
    private boolean showFailResultPage = true;
    private boolean showFailRestartButton = true;
    private boolean errorDialog;
    private Locale locale;
    private boolean checkRoot;
    private boolean checkEmulator;
    private int imageCompressionRatio = 90;
    private boolean landscape;
    private int encryptType;
    private boolean recordVideo;
    private boolean actionDetectConsistent;
    private boolean checkScreen;
    private boolean actionInconsistentInterrupt;
    private FrontDetectCallback frontDetectCallback;
    private FrontLiveCallback frontLiveCallback;
    private ResultCallBack resultCallBack;
    private FaceStageCallback faceStageCallback;
    private ResultPageCallback resultPageCallback;
    private Class<?> guideFragmentClass;
    private Class<?> fragmentClass;
    private CwBaseUiConfig cwBaseUiConfig = new CwBaseUiConfig();

    public CwLiveConfig licence(String licence) { this.licence = licence; return this; }
    public CwLiveConfig platformActionSequence(String actionSequence) { this.actionSequence = actionSequence; return this; }
    public CwLiveConfig platformSessionId(String sessionId) { this.sessionId = sessionId; return this; }
    public CwLiveConfig platformSceneId(String sceneId) { this.sceneId = sceneId; return this; }
    public CwLiveConfig platformFlowId(String flowId) { this.flowId = flowId; return this; }
    public CwLiveConfig facing(int facing) { this.facing = facing; return this; }
    /** 1: detection on the device, 2: the server judges the attack checks. */
    public CwLiveConfig hackMode(int hackMode) { this.hackMode = hackMode; return this; }
    public CwLiveConfig actionList(List<Integer> actionList) { this.actionList = actionList; return this; }
    public CwLiveConfig actionCount(int actionCount) { this.actionCount = actionCount; return this; }
    public CwLiveConfig randomAction(boolean randomAction) { this.randomAction = randomAction; return this; }
    public CwLiveConfig returnActionPic(boolean returnActionPic) { this.returnActionPic = returnActionPic; return this; }
    public CwLiveConfig saveLogoPath(String saveLogoPath) { this.saveLogoPath = saveLogoPath; return this; }
    public CwLiveConfig prepareStageTimeout(int seconds) { this.prepareStageTimeout = seconds; return this; }
    public CwLiveConfig actionStageTimeout(int seconds) { this.actionStageTimeout = seconds; return this; }
    public CwLiveConfig faceMissingMillisecond(int millis) { this.faceMissingMillisecond = millis; return this; }
    public CwLiveConfig playSound(boolean playSound) { this.playSound = playSound; return this; }
    public CwLiveConfig actionDonePlayVoice(boolean play) { this.actionDonePlayVoice = play; return this; }
    public CwLiveConfig showReadyPage(boolean show) { this.showReadyPage = show; return this; }
    public CwLiveConfig showSuccessResultPage(boolean show) { this.showSuccessResultPage = show; return this; }
    public CwLiveConfig showFailResultPage(boolean show) { this.showFailResultPage = show; return this; }
    public CwLiveConfig showFailRestartButton(boolean show) { this.showFailRestartButton = show; return this; }
    public CwLiveConfig errorDialog(boolean errorDialog) { this.errorDialog = errorDialog; return this; }
    public CwLiveConfig locale(Locale locale) { this.locale = locale; return this; }
    public CwLiveConfig checkRuntimeEnvironment(boolean checkRoot, boolean checkEmulator) {
        this.checkRoot = checkRoot;
        this.checkEmulator = checkEmulator;
        return this;
    }
    public CwLiveConfig imageCompressionRatio(int ratio) { this.imageCompressionRatio = ratio; return this; }
    /** Landscape applies to pads only; a phone always shows the pages upright. */
    public CwLiveConfig landscape(boolean landscape, Context context) {
        this.landscape = landscape && Builder.isPad(context);
        return this;
    }
    public CwLiveConfig encryptType(int encryptType) { this.encryptType = encryptType; return this; }
    public CwLiveConfig recordVideo(boolean recordVideo) { this.recordVideo = recordVideo; return this; }
    public CwLiveConfig openActionDetectConsistent(boolean open) { this.actionDetectConsistent = open; return this; }
    public CwLiveConfig checkScreen(boolean checkScreen) { this.checkScreen = checkScreen; return this; }
    public CwLiveConfig actionInconsistentInterrupt(boolean interrupt) { this.actionInconsistentInterrupt = interrupt; return this; }
    public CwLiveConfig frontDetectCallback(FrontDetectCallback callback) { this.frontDetectCallback = callback; return this; }
    public CwLiveConfig frontLiveCallback(FrontLiveCallback callback) { this.frontLiveCallback = callback; return this; }
    public CwLiveConfig resultCallBack(ResultCallBack callback) { this.resultCallBack = callback; return this; }
    public CwLiveConfig faceStageCallback(FaceStageCallback callback) { this.faceStageCallback = callback; return this; }
    public CwLiveConfig resultPageCallback(ResultPageCallback callback) { this.resultPageCallback = callback; return this; }
    /** Fragment class of the start (guide) page. */
    public CwLiveConfig guideUi(Class<?> fragmentClass) { this.guideFragmentClass = fragmentClass; return this; }
    /** Fragment class of the detection page. */
    public CwLiveConfig ui(Class<?> fragmentClass) { this.fragmentClass = fragmentClass; return this; }
    public CwLiveConfig liveUiConfig(CwBaseUiConfig uiConfig) { this.cwBaseUiConfig = uiConfig; return this; }

    /** Opens the liveness pages with this config. */
    public void startActivty(Context context, Class<?> readyActivity) {
        Builder.startLiveActivty(context, this, readyActivity);
    }

    public String getLicence() { return licence; }
    public String getActionSequence() { return actionSequence; }
    public String getSessionId() { return sessionId; }
    public String getSceneId() { return sceneId; }
    public String getFlowId() { return flowId; }
    public int getFacing() { return facing; }
    public int getHackMode() { return hackMode; }
    public List<Integer> getActionList() { return actionList; }
    public int getActionCount() { return actionCount; }
    public boolean isRandomAction() { return randomAction; }
    public boolean isReturnActionPic() { return returnActionPic; }
    public String getSaveLogoPath() { return saveLogoPath; }
    public int getPrepareStageTimeout() { return prepareStageTimeout; }
    public int getActionStageTimeout() { return actionStageTimeout; }
    public int getFaceMissingMillisecond() { return faceMissingMillisecond; }
    public boolean isPlaySound() { return playSound; }
    public boolean isActionDonePlayVoice() { return actionDonePlayVoice; }
    public boolean isShowReadyPage() { return showReadyPage; }
    public boolean isShowSuccessResultPage() { return showSuccessResultPage; }
    public boolean isShowFailResultPage() { return showFailResultPage; }
    public boolean isShowFailRestartButton() { return showFailRestartButton; }
    public boolean isErrorDialog() { return errorDialog; }
    public Locale getLocale() { return locale; }
    public boolean isCheckRoot() { return checkRoot; }
    public boolean isCheckEmulator() { return checkEmulator; }
    public int getImageCompressionRatio() { return imageCompressionRatio; }
    public boolean isLandscape() { return landscape; }
    public int getEncryptType() { return encryptType; }
    public boolean isRecordVideo() { return recordVideo; }
    public boolean isActionDetectConsistent() { return actionDetectConsistent; }
    public boolean isCheckScreen() { return checkScreen; }
    public boolean isActionInconsistentInterrupt() { return actionInconsistentInterrupt; }
    public FrontDetectCallback getFrontDetectCallback() { return frontDetectCallback; }
    public FrontLiveCallback getFrontLiveCallback() { return frontLiveCallback; }
    public ResultCallBack getResultCallBack() { return resultCallBack; }
    public FaceStageCallback getFaceStageCallback() { return faceStageCallback; }
    public ResultPageCallback getResultPageCallback() { return resultPageCallback; }
    public Class<?> getGuideFragmentClass() { return guideFragmentClass; }
    public Class<?> getFragmentClass() { return fragmentClass; }
    public CwBaseUiConfig getCwBaseUiConfig() { return cwBaseUiConfig; }
}
