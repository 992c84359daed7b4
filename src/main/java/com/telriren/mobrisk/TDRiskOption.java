package com.telriren.mobrisk;

/**
 * The settings the risk SDK bridges read: account (partner code, app key), region, network
 * limits, collection switches, and the captcha and liveness page options. Built by
 * {@link TDRisk.Builder}; a field the builder leaves alone keeps its default here.
 */
public class TDRiskOption {
    String partnerCode = "";
    String partnerKey = "";
    String appKey = "";
    String appName = "";
    String country = TDRisk.COUNTRY_US;
    String env = "";
    String language = "";
    String platform = "";
    String domain = "";
    String enterpriseUrl = "";
    String clientKey = "";
    String customProcessName = "";
    String channel = "";
    String collectLevel = "";
    String customMessage = "";
    String mfaId = "";
    int httpTimeOut;
    int waitTime;
    int blackBoxMaxSize;
    int optionsMask;
    boolean forceTLSVersion;
    boolean debugger;
    boolean runningTasks;
    boolean installPackageList;
    boolean gps;
    boolean readPhone;
    boolean sensor;
    boolean alwaysDemotion;
    boolean useDemotionData;
    boolean wifiMacDisable;
    boolean googleAidDisable;
    boolean oaidDisable;
    boolean storageIdDisable;
    boolean supportForCredit;
    // captcha page
    boolean openLog;
    boolean noFMDevice;
    boolean needSeqid;
    boolean tapToClose = true;
    boolean hideLoadHud;
    boolean hideWebCloseButton;
    boolean skipCaptcha;
    // liveness page; a negative time keeps the liveness SDK's own value
    boolean showReadyPage = true;
    boolean playAudio = true;
    boolean showSuccessResultPage = true;
    boolean showFailResultPage = true;
    float livenessDetectionThreshold = 0.5f;
    int livenessHttpTimeOut = -1;
    int faceMissingInterval = -1;
    int prepareStageTimeout = -1;
    int actionStageTimeout = -1;

    public String getPartnerCode() { return partnerCode; }
    public String getPartnerKey() { return partnerKey; }
    public String getAppKey() { return appKey; }
    public String getAppName() { return appName; }
    public String getCountry() { return country; }
    public String getEnv() { return env; }
    public String getLanguage() { return language; }
    public String getPlatform() { return platform; }
    public String getDomain() { return domain; }
    public String getEnterpriseUrl() { return enterpriseUrl; }
    public String getClientKey() { return clientKey; }
    public String getCustomProcessName() { return customProcessName; }
    public String getChannel() { return channel; }
    public String getCollectLevel() { return collectLevel; }
    public String getCustomMessage() { return customMessage; }
    public String getMfaId() { return mfaId; }
    public int getHttpTimeOut() { return httpTimeOut; }
    public int getWaitTime() { return waitTime; }
    public int getBlackBoxMaxSize() { return blackBoxMaxSize; }
    public int getOptionsMask() { return optionsMask; }
    public boolean getForceTLSVersion() { return forceTLSVersion; }
    public boolean getDebugger() { return debugger; }
    public boolean getRunningTasks() { return runningTasks; }
    public boolean getInstallPackageList() { return installPackageList; }
    public boolean getGPS() { return gps; }
    public boolean getReadPhone() { return readPhone; }
    public boolean getSensor() { return sensor; }
    public boolean getAlwaysDemotion() { return alwaysDemotion; }
    public boolean getUseDemotionData() { return useDemotionData; }
    public boolean isWifiMacDisable() { return wifiMacDisable; }
    public boolean isGoogleAidDisable() { return googleAidDisable; }
    public boolean isOaidDisable() { return oaidDisable; }
    public boolean isStorageIdDisable() { return storageIdDisable; }
    public boolean getSupportForCredit() { return supportForCredit; }
    public boolean getOpenLog() { return openLog; }
    public boolean getNoFMDevice() { return noFMDevice; }
    public boolean getNeedSeqid() { return needSeqid; }
    public boolean getTapToClose() { return tapToClose; }
    public boolean getHideLoadHud() { return hideLoadHud; }
    public boolean getHideWebCloseButton() { return hideWebCloseButton; }
    public boolean getSkipCaptcha() { return skipCaptcha; }
    public boolean isShowReadyPage() { return showReadyPage; }
    public boolean isPlayAudio() { return playAudio; }
    public boolean isShowSuccessResultPage() { return showSuccessResultPage; }
    public boolean isShowFailResultPage() { return showFailResultPage; }
    public float getlivenessDetectionThreshold() { return livenessDetectionThreshold; }
    public int getLivenessHttpTimeOut() { return livenessHttpTimeOut; }
    public int getFaceMissingInterval() { return faceMissingInterval; }
    public int getPrepareStageTimeout() { return prepareStageTimeout; }
    public int getActionStageTimeout() { return actionStageTimeout; }
}
