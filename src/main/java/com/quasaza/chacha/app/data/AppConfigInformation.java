/*
 * Holds the app's configuration as one bean of prices, fees, tip texts, feature switches,
 * durations and nested config objects. It is stored as JSON: getAppInformation serializes the
 * object into an AppInformation under the key "APP_CONFIG", the entity that AppInformationDao
 * persists, and the static convert rebuilds an instance from such an entry through GsonConverter.
 * Most members read or write one field. A few derive values, such as the tab checks on
 * bootTabType, the greeting time from convFoldCountdown and the ban length in hours.
 * isEnableFUFilter and isSupportRearCamera also ask the device or build, so they can return false
 * while the stored switch is true.
 */
package com.quasaza.chacha.app.data;

import android.content.Context;
import android.os.Build;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;

import common.faceu.util.FuDeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A config built with new starts with primeTips as an empty list and every other field at its Java
 * default (0, false or null). The getters return those defaults until a setter runs.
 */
public class AppConfigInformation {
    private long agreementUpdateTime;
    private boolean autoAccept;
    private float chargeCoinsMulti;
    private String defaultUrl;
    private String schemaUrl;
    private String faqUrl;
    /**
     * Exposed through getReadableMessageTypes, whose name differs from this field's; the getter
     * hands out this list itself, not a copy.
     */
    private List<Integer> readableMsgTypes;
    private int textMatchBusyTimes;
    private TextMatchConvoRecoverPrice textMatchConvoRecoverPrice;
    private int momento_download_waiting_duration;
    private boolean supportMatchPunish;
    private boolean enableMatchPlus;
    private boolean multiSubscription;
    private List<String> matchTips;
    /**
     * Prime upsell tips shown among the match tips, and the percentage chance of showing one.
     */
    private List<PrimeTip> primeTips = new ArrayList<>();
    private int primeTipRate;
    private int matchFilterFee;
    /**
     * Kept as a String rather than a number, so callers have to parse it; it is null until set.
     */
    private String matchValidSeconds;
    private int matchFilterFeeOriginal;
    private int matchFilterFee_VIP;
    private double matchFilterFeeDiscountRatio;
    private double matchFilterFeeDiscountVipRatio;
    private List<String> textMatchTips;
    /**
     * Tips shown on the nearby swipe on-boarding cards.
     */
    private List<String> swipeTips;
    private String textMatchConvoBack;
    /**
     * Read and written by getTextMatchUnlockMsgCount and setTextMatchUnlockMsgCount, whose names
     * differ from this field's.
     */
    private int mTextMatchUnlockSendMsgCount;
    private boolean enableChargeCoupon;
    /**
     * Counted in minutes: getGreetingTime multiplies it by 60,000 to get milliseconds.
     */
    private long convFoldCountdown;
    private int convMsgLimitPcg;
    private int convMsgLimitNormal;
    private boolean inReview;
    private boolean enableGiftPackage;
    /** The gifts a match partner can be sent, as the server lists them. */
    private List<Gift> gifts;
    /** The match lottery (Easter) event: whether it runs, and its start and end times in ms. */
    private boolean enableMatchLottery;
    private long matchLotteryStartAt;
    private long matchLotteryEndAt;
    private boolean showAutoAccept;
    private boolean openImPicture;
    private int editProfileTipRate;
    /**
     * The four m-prefixed config objects (mFaceBlurConfig, mBanSwipeGuide, mMediaAppLink,
     * mPrimeRegionControl) are reached through accessors without the m, such as getFaceBlurConfig;
     * each stays null until set.
     */
    private FaceBlurConfig mFaceBlurConfig;

    /**
     * Chooses the starting tab: enableMainSwipe tests for 2, isBootPcgWall for 4 and isBootChat
     * for 5. Any other value, including the default 0, makes all three false.
     */
    private int bootTabType;

    /**
     * Stored as an int; isEnableSwapTab treats only 1 as on.
     */
    private int enableSwapTab;

    /**
     * Together with disableFriendRequestShow, this decides enableSecurityCenter.
     */
    private boolean invisibleMatchHistoryShow;

    private boolean disableFriendRequestShow;

    private boolean supportTranslator;

    private boolean enableAgoraBitrateConfig;

    private float rvcState5StayDuration;

    private long rvcClearScreenDuration;
    /** Seconds a dark-match punishment lasts from its start; 0 or less means none applies. */
    private long darkMatchPunishmentDuration;

    private LanguageSettingGuide languageSettingGuide;

    /**
     * Only the stored switch; isEnableFUFilter adds device and OS checks before reporting the
     * filter as on.
     */
    private boolean enableFUFilter;

    private BanSwipeGuide mBanSwipeGuide;

    private int matchVoiceThreshold;

    /**
     * Seconds a temporary match ban lasts.
     */
    private long tempBanSecond;
    private int unbanFee;

    private MediaAppLink mMediaAppLink;

    private int unlockUserConvPrice;

    /** Coins a user pays to unlock one profile in the like list. */
    private int unlockProfilePrice;

    /**
     * isTPMode reports true only for 1, so the default 0 means the mode is off.
     */
    private int userMode;

    private boolean supportUnlimitedMatch;

    /**
     * The stored switch alone; isSupportRearCamera also requires DeviceUtil.isProductionBuild().
     */
    private boolean supportRearCamera;

    private boolean supportRecordingSwitch;

    private boolean supportLocalRecord;

    private PrimeRegionControl mPrimeRegionControl;

    private String festivalLink;

    /**
     * isNativeFestival compares this with "native" exactly, case included.
     */
    private String festivalType;

    /**
     * Named like a getter, so its accessors are isTestUser and setTestUser.
     */
    private boolean isTestUser;

    /**
     * Inverse of getAppInformation: it turns a stored AppInformation back into a config through
     * GsonConverter.fromAppInformation, so renaming a field here affects how earlier stored JSON
     * is read.
     */
    public static AppConfigInformation convert(AppInformation appInformation) {
        return GsonConverter.fromAppInformation(appInformation, AppConfigInformation.class);
    }

    public boolean isMultiSubscription() {
        return multiSubscription;
    }

    public boolean isEnableMatchPlus() {
        return enableMatchPlus;
    }

    public int getMatchFilterFee() {
        return matchFilterFee;
    }

    public int getMatchFilterFeeOriginal() {
        return matchFilterFeeOriginal;
    }

    public int getMatchFilterFee_VIP() {
        return matchFilterFee_VIP;
    }

    public double getMatchFilterFeeDiscountRatio() {
        return matchFilterFeeDiscountRatio;
    }

    public double getMatchFilterFeeDiscountVipRatio() {
        return matchFilterFeeDiscountVipRatio;
    }

    public int getMomento_download_waiting_duration() {
        return momento_download_waiting_duration;
    }

    public List<String> getMatchTips() {
        return matchTips;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * config.
     */
    public List<PrimeTip> getPrimeTips() {
        return primeTips;
    }

    /**
     * A null list from the server leaves an empty one, so a tip is never picked from null.
     */
    public void setPrimeTips(List<PrimeTip> primeTips) {
        this.primeTips = primeTips == null ? new ArrayList<>() : primeTips;
    }

    public int getPrimeTipRate() {
        return primeTipRate;
    }

    public void setPrimeTipRate(int primeTipRate) {
        this.primeTipRate = primeTipRate;
    }

    public boolean isSupportMatchPunish() {
        return supportMatchPunish;
    }

    public void setAgreementUpdateTime(long agreementUpdateTime) {
        this.agreementUpdateTime = agreementUpdateTime;
    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }

    public void setChargeCoinsMulti(float chargeCoinsMulti) {
        this.chargeCoinsMulti = chargeCoinsMulti;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setReadableMsgTypes(List<Integer> readableMsgTypes) {
        this.readableMsgTypes = readableMsgTypes;
    }

    public void setTextMatchBusyTimes(int textMatchBusyTimes) {
        this.textMatchBusyTimes = textMatchBusyTimes;
    }

    public void setTextMatchConvoRecoverPrice(TextMatchConvoRecoverPrice textMatchConvoRecoverPrice) {
        this.textMatchConvoRecoverPrice = textMatchConvoRecoverPrice;
    }

    public void setMomento_download_waiting_duration(int momento_download_waiting_duration) {
        this.momento_download_waiting_duration = momento_download_waiting_duration;
    }

    public void setMatchFilterFee(int matchFilterFee) {
        this.matchFilterFee = matchFilterFee;
    }

    public void setMatchFilterFeeOriginal(int matchFilterFeeOriginal) {
        this.matchFilterFeeOriginal = matchFilterFeeOriginal;
    }

    public void setMatchFilterFee_VIP(int matchFilterFee_VIP) {
        this.matchFilterFee_VIP = matchFilterFee_VIP;
    }

    public void setMatchFilterFeeDiscountRatio(double matchFilterFeeDiscountRatio) {
        this.matchFilterFeeDiscountRatio = matchFilterFeeDiscountRatio;
    }

    public void setMatchFilterFeeDiscountVipRatio(double matchFilterFeeDiscountVipRatio) {
        this.matchFilterFeeDiscountVipRatio = matchFilterFeeDiscountVipRatio;
    }

    public void setMultiSubscription(boolean multiSubscription) {
        this.multiSubscription = multiSubscription;
    }

    public boolean isTPMode() {
        return userMode == 1;
    }

    public void setSupportUnlimitedMatch(boolean supportUnlimitedMatch) {
        this.supportUnlimitedMatch = supportUnlimitedMatch;
    }

    /**
     * Serializes this object with GsonConverter.toJson and pairs the JSON with the key
     * "APP_CONFIG", giving an entity AppInformationDao can store and convert can read back.
     */
    public AppInformation getAppInformation() {
        return new AppInformation("APP_CONFIG", GsonConverter.toJson(this));
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public long getAgreementUpdateTime() {
        return agreementUpdateTime;
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public float getChargeCoinsMulti() {
        return chargeCoinsMulti;
    }

    public int getTextMatchBusyTimes() {
        return textMatchBusyTimes;
    }

    public TextMatchConvoRecoverPrice getTextMatchConvoRecoverPrice() {
        return textMatchConvoRecoverPrice;
    }

    public List<String> getSwipeTips() {
        return swipeTips;
    }

    public void setSwipeTips(List<String> swipeTips) {
        this.swipeTips = swipeTips;
    }

    public List<String> getTextMatchTips() {
        return textMatchTips;
    }

    public String getTextMatchConvoBack() {
        return textMatchConvoBack;
    }

    public int getTextMatchUnlockMsgCount() {
        return mTextMatchUnlockSendMsgCount;
    }

    public boolean isTestUser() {
        return isTestUser;
    }

    public void setTextMatchTips(List<String> textMatchTips) {
        this.textMatchTips = textMatchTips;
    }

    public void setTextMatchConvoBack(String textMatchConvoBack) {
        this.textMatchConvoBack = textMatchConvoBack;
    }

    public void setTextMatchUnlockMsgCount(int mTextMatchUnlockSendMsgCount) {
        this.mTextMatchUnlockSendMsgCount = mTextMatchUnlockSendMsgCount;
    }

    public boolean enableMainSwipe() {
        return getBootTabType() == 2;
    }

    public int getUserMode() {
        return userMode;
    }

    public boolean isSupportUnlimitedMatch() {
        return supportUnlimitedMatch;
    }

    public int getBootTabType() {
        return bootTabType;
    }

    public boolean isBootPcgWall() {
        return getBootTabType() == 4;
    }

    public boolean isBootChat() {
        return getBootTabType() == 5;
    }

    public void setBootTabType(int bootTabType) {
        this.bootTabType = bootTabType;
    }

    public void setEnableSwapTab(int enableSwapTab) {
        this.enableSwapTab = enableSwapTab;
    }

    /**
     * True when either flag is on. For example, disableFriendRequestShow false with
     * invisibleMatchHistoryShow true still gives true.
     */
    public boolean enableSecurityCenter() {
        return isDisableFriendRequestShow() || isInvisibleMatchHistoryShow();
    }

    public boolean isInvisibleMatchHistoryShow() {
        return invisibleMatchHistoryShow;
    }

    public boolean isDisableFriendRequestShow() {
        return disableFriendRequestShow;
    }

    /**
     * An int flag: 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isEnableSwapTab() {
        return enableSwapTab == 1;
    }
    public int getConvMsgLimitPcg() {
        return convMsgLimitPcg;
    }

    public int getConvMsgLimitNormal() {
        return convMsgLimitNormal;
    }

    public long getConvFoldCountdown() {
        return convFoldCountdown;
    }

    /**
     * Returns the stored list itself, which stays null until set.
     */
    public List<Integer> getReadableMessageTypes() {
        return readableMsgTypes;
    }

    /**
     * Converts the minutes in convFoldCountdown to milliseconds: 30 becomes 30 × 60 × 1000 =
     * 1,800,000.
     */
    public long getGreetingTime() {
        return getConvFoldCountdown() * 60 * 1000L;
    }

    public boolean isInReview() {
        return inReview;
    }

    public boolean isEnableChargeCoupon() {
        return enableChargeCoupon;
    }

    public boolean isEnableGiftPackage() {
        return enableGiftPackage;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public boolean isEnableMatchLottery() {
        return enableMatchLottery;
    }

    public long getMatchLotteryStartAt() {
        return matchLotteryStartAt;
    }

    public long getMatchLotteryEndAt() {
        return matchLotteryEndAt;
    }

    public boolean isShowAutoAccept() {
        return showAutoAccept;
    }

    public boolean isOpenImPicture() {
        return openImPicture;
    }

    public int getEditProfileTipRate() {
        return editProfileTipRate;
    }

    public FaceBlurConfig getFaceBlurConfig() {
        return mFaceBlurConfig;
    }

    public boolean isSupportTranslator() {
        return supportTranslator;
    }

    public boolean isEnableAgoraBitrateConfig() {
        return enableAgoraBitrateConfig;
    }

    public float getRvcState5StayDuration() {
        return rvcState5StayDuration;
    }

    public long getRvcClearScreenDuration() {
        return rvcClearScreenDuration;
    }

    public long getDarkMatchPunishmentDuration() {
        return darkMatchPunishmentDuration;
    }

    public LanguageSettingGuide getLanguageSettingGuide() {
        return languageSettingGuide;
    }

    public boolean isEnableFUFilter() {
        // Starts from the stored switch and narrows it through two more checks. Each check runs
        // only if the one before passed, so the device level and SDK are not looked up when the
        // switch is off.
        boolean isSystemModelSupport = enableFUFilter;
        if(isSystemModelSupport) {
            Context context = CCApplication.getInstance();
            // Uses the application instance as the Context; FuDeviceUtils has to rate the device
            // at level 2 or higher.
            isSystemModelSupport =  FuDeviceUtils.getDeviceLevel(context) >= 2;
            //api level need at least 29
            if (isSystemModelSupport) {
                isSystemModelSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            }
        }
        return isSystemModelSupport;
    }

    public BanSwipeGuide getBanSwipeGuide() {
        return mBanSwipeGuide;
    }

    /**
     * Gems a banned user pays to be unbanned.
     */
    public int getUnbanFee() {
        return unbanFee;
    }

    public void setUnbanFee(int unbanFee) {
        this.unbanFee = unbanFee;
    }

    public long getTempBanSecond() {
        return tempBanSecond;
    }

    public void setTempBanSecond(long tempBanSecond) {
        this.tempBanSecond = tempBanSecond;
    }

    /**
     * The temporary ban length in whole hours, rounded up, as the ban texts show it.
     */
    public long getTempBanDuration() {
        // Adding 3599 before integer division rounds up: 3600 gives 7199 / 3600 = 1, 3601 gives
        // 7200 / 3600 = 2, and 0 gives 0.
        return (tempBanSecond + 3599) / 3600;
    }

    public int getMatchVoiceThreshold() {
        return matchVoiceThreshold;
    }

    public MediaAppLink getMediaAppLink() {
        return mMediaAppLink;
    }

    public int getUnlockUserConvPrice() {
        return unlockUserConvPrice;
    }

    public int getUnlockProfilePrice() {
        return unlockProfilePrice;
    }

    public boolean isSupportRearCamera() {
        // Needs both the stored switch and a production build; either one false makes this false.
        return supportRearCamera && DeviceUtil.isProductionBuild();
    }

    public boolean isSupportRecordingSwitch() {
        return supportRecordingSwitch;
    }

    public boolean isSupportLocalRecord() {
        return supportLocalRecord;
    }

    public PrimeRegionControl getPrimeRegionControl() {
        return mPrimeRegionControl;
    }

    public String getFestivalType() {
        return festivalType;
    }

    public String getFestivalLink() {
        return festivalLink;
    }

    public boolean isNativeFestival() {
        // Calling equals on the constant keeps a null festivalType from throwing, and null yields
        // false.
        return "native".equals(getFestivalType());
    }

    public void setPrimeRegionControl(PrimeRegionControl mPrimeRegionControl) {
        this.mPrimeRegionControl = mPrimeRegionControl;
    }

    public void setTestUser(boolean testUser) {
        isTestUser = testUser;
    }

    public void setConvFoldCountdown(long convFoldCountdown) {
        this.convFoldCountdown = convFoldCountdown;
    }

    public void setConvMsgLimitNormal(int convMsgLimitNormal) {
        this.convMsgLimitNormal = convMsgLimitNormal;
    }

    public void setConvMsgLimitPcg(int convMsgLimitPcg) {
        this.convMsgLimitPcg = convMsgLimitPcg;
    }

    public void setDisableFriendRequestShow(boolean disableFriendRequestShow) {
        this.disableFriendRequestShow = disableFriendRequestShow;
    }

    public void setEnableAgoraBitrateConfig(boolean enableAgoraBitrateConfig) {
        this.enableAgoraBitrateConfig = enableAgoraBitrateConfig;
    }

    public void setEnableChargeCoupon(boolean enableChargeCoupon) {
        this.enableChargeCoupon = enableChargeCoupon;
    }

    public void setEnableFUFilter(boolean enableFUFilter) {
        this.enableFUFilter = enableFUFilter;
    }

    public void setEnableGiftPackage(boolean enableGiftPackage) {
        this.enableGiftPackage = enableGiftPackage;
    }

    public void setEnableMatchPlus(boolean enableMatchPlus) {
        this.enableMatchPlus = enableMatchPlus;
    }

    public void setFaceBlurConfig(FaceBlurConfig faceBlurConfig) {
        mFaceBlurConfig = faceBlurConfig;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }

    public void setInvisibleMatchHistoryShow(boolean invisibleMatchHistoryShow) {
        this.invisibleMatchHistoryShow = invisibleMatchHistoryShow;
    }

    public void setLanguageSettingGuide(LanguageSettingGuide languageSettingGuide) {
        this.languageSettingGuide = languageSettingGuide;
    }

    public void setOpenImPicture(boolean openImPicture) {
        this.openImPicture = openImPicture;
    }

    public void setRvcClearScreenDuration(long rvcClearScreenDuration) {
        this.rvcClearScreenDuration = rvcClearScreenDuration;
    }

    public void setRvcState5StayDuration(float rvcState5StayDuration) {
        this.rvcState5StayDuration = rvcState5StayDuration;
    }

    public void setShowAutoAccept(boolean showAutoAccept) {
        this.showAutoAccept = showAutoAccept;
    }

    public void setSupportMatchPunish(boolean supportMatchPunish) {
        this.supportMatchPunish = supportMatchPunish;
    }

    public void setSupportRearCamera(boolean supportRearCamera) {
        this.supportRearCamera = supportRearCamera;
    }

    public void setSupportRecordingSwitch(boolean supportRecordingSwitch) {
        this.supportRecordingSwitch = supportRecordingSwitch;
    }

    public void setSupportLocalRecord(boolean supportLocalRecord) {
        this.supportLocalRecord = supportLocalRecord;
    }

    public void setSupportTranslator(boolean supportTranslator) {
        this.supportTranslator = supportTranslator;
    }

    public void setBanSwipeGuide(BanSwipeGuide banSwipeGuide) {
        mBanSwipeGuide = banSwipeGuide;
    }

    public void setMatchVoiceThreshold(int matchVoiceThreshold) {
        this.matchVoiceThreshold = matchVoiceThreshold;
    }

    public void setEditProfileTipRate(int editProfileTipRate) {
        this.editProfileTipRate = editProfileTipRate;
    }

    public void setFestivalLink(String festivalLink) {
        this.festivalLink = festivalLink;
    }

    public void setFestivalType(String festivalType) {
        this.festivalType = festivalType;
    }

    public void setMatchTips(List<String> matchTips) {
        this.matchTips = matchTips;
    }

    public void setMediaAppLink(MediaAppLink mMediaAppLink) {
        this.mMediaAppLink = mMediaAppLink;
    }

    public void setUnlockUserConvPrice(int unlockUserConvPrice) {
        this.unlockUserConvPrice = unlockUserConvPrice;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }

    /**
     * How long a match stays open for a chat, in seconds, as a numeric string.
     */
    public String getMatchValidSeconds() {
        return matchValidSeconds;
    }

    public void setMatchValidSeconds(String matchValidSeconds) {
        this.matchValidSeconds = matchValidSeconds;
    }

    /**
     * A prime tip's display text and its key, kept as two strings. The no-argument constructor
     * with setters fills it field by field, while the two-argument constructor sets both at once.
     */
    public static class PrimeTip {
        private String text;

        private String key;

        public PrimeTip() {
        }

        public String getKey() {
            return key;
        }

        public String getText() {
            return text;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setText(String text) {
            this.text = text;
        }

        public PrimeTip(String text, String key) {
            this.text = text;
            this.key = key;
        }

        @Override
        public String toString() {
            // Prints both fields in quotes, so a null field shows as 'null'.
            return "PrimeTip{" +
                    "text='" + text + '\'' +
                    ", key='" + key + '\'' +
                    '}';
        }
    }
}
