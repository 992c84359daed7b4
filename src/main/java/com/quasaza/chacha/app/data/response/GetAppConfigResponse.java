/*
 * Receives the app configuration object that Gson fills from JSON, each field bound to the key in
 * its @SerializedName, and turns it into an AppConfigInformation through the static convert
 * method. Data moves one way: Gson writes the private fields by reflection, and convert reads them
 * back and hands each field to one setter on a new AppConfigInformation. Most fields are read
 * through getters and a few directly. Keys missing from the JSON leave primitives at zero or false
 * and lists or objects at null, and those defaults pass through unchanged. The nested UpdateUrl
 * type carries two links that convert splits into separate values.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.BanSwipeGuide;
import com.quasaza.chacha.app.data.FaceBlurConfig;
import com.quasaza.chacha.app.data.LanguageSettingGuide;
import com.quasaza.chacha.app.data.MediaAppLink;
import com.quasaza.chacha.app.data.PrimeRegionControl;
import com.quasaza.chacha.app.data.TextMatchConvoRecoverPrice;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no constructor logic and no setters, so its values come only from deserialization. When a
 * field is added or renamed, the JSON key in each annotation must match the server payload; the
 * field name does not have to.
 */
public class GetAppConfigResponse {
    /**
     * Fees are read as ints and the two discount ratios as doubles. Convert copies all five as
     * received and derives nothing between them, so this class never computes a discounted fee
     * from filter_fee_original and a ratio.
     */
    @SerializedName("filter_fee")
    private int matchFilterFee;
    /**
     * How long a match stays open for a chat, in seconds, as a numeric string.
     */
    @SerializedName("match_valid_seconds")
    private String matchValidSeconds;
    @SerializedName("vip_filter_fee")
    private int matchFilterFee_VIP;
    @SerializedName("filter_fee_original")
    private int matchFilterFeeOriginal;
    @SerializedName("filter_fee_discount_ratio")
    private double matchFilterDiscountRatio;
    @SerializedName("vip_filter_fee_discount_ratio")
    private double matchFilterDiscountVipRatio;
    /**
     * The tip lists stay null when their key is absent. Convert forwards that null as is, so
     * readers of AppConfigInformation get null rather than an empty list.
     */
    @SerializedName("match_tips")
    private List<String> matchTips;
    /**
     * Elements are deserialized straight into the domain type AppConfigInformation.PrimeTip, so
     * convert does no per-item mapping. The same holds for the nested objects
     * TextMatchConvoRecoverPrice, PrimeRegionControl, BanSwipeGuide, LanguageSettingGuide,
     * MediaAppLink and FaceBlurConfig.
     */
    @SerializedName("prime_tips")
    private List<AppConfigInformation.PrimeTip> primeTips;
    @SerializedName("prime_tips_rate")
    private int primeTipRate;
    /**
     * The elements are boxed Integers. The list is passed on without any check of its contents, so
     * duplicates or an empty list reach AppConfigInformation as received.
     */
    @SerializedName("readable_message_types")
    private List<Integer> readableMsgTypes;
    @SerializedName("way_method")
    private String wayMethod;
    @SerializedName("way_link")
    private String wayLink;
    @SerializedName("momento_download_waiting_duration")
    private int momento_download_waiting_duration;
    /**
     * Kept as an int rather than a boolean, so the numeric value from is_enable_swap_tab reaches
     * setEnableSwapTab unchanged. The reader decides what values other than zero and one mean.
     */
    @SerializedName("is_enable_swap_tab")
    private int enableSwapTab;
    /**
     * Nested object for the update_url key. Convert dereferences it with no null check, so a
     * payload without this key cannot be converted.
     */
    @SerializedName("update_url")
    private UpdateUrl mUpdateUrl;
    @SerializedName("faq_url")
    private String faqUrl;
    @SerializedName("enable_gift_package")
    private boolean enableGiftPackage;
    @SerializedName("profile_tips_rate")
    private int profile_tips_rate;
    @SerializedName("enable_multi_subscription")
    private boolean multiSubscription;
    /**
     * show_auto_accept and auto_accept are separate flags. Convert forwards both and makes neither
     * depend on the other.
     */
    @SerializedName("show_auto_accept")
    private boolean showAutoAccept;
    @SerializedName("auto_accept")
    private boolean autoAccept;
    @SerializedName("unlock_user_conv_price")
    private int unlockUserConvPrice;
    @SerializedName("enable_charge_coupon")
    private boolean enableChargeCoupon;
    @SerializedName("test_user")
    private boolean isTestUser;
    @SerializedName("show_rear_camera")
    private boolean rearCamera;
    @SerializedName("support_match_porn_punish")
    private boolean supportMatchPunish;
    @SerializedName("support_unlimited_match")
    private boolean supportUnlimitedMatch;
    @SerializedName("support_translator")
    private boolean supportTranslator;
    @SerializedName("text_match_tips")
    private List<String> textMatchTips;

    @SerializedName("swipe_tips")
    private List<String> swipeTips;
    @SerializedName("text_match_conv_recover_price")
    private TextMatchConvoRecoverPrice textMatchConvoRecoverPrice;
    @SerializedName("text_match_conv_back")
    private String textMatchConvoBack;
    @SerializedName("support_local_video_record")
    private boolean supportLocalRecord;
    @SerializedName("enable_agora_bitrate_config")
    private boolean enableAgoraBitrateConfig;
    /**
     * A long read from update_timestamp_of_privacy_agreement. A missing key leaves it at zero,
     * which convert passes on like any other value.
     */
    @SerializedName("update_timestamp_of_privacy_agreement")
    private long agreementUpdateTime;
    @SerializedName("prime_recomment_control")
    private PrimeRegionControl mPrimeRegionControl;
    @SerializedName("ban_male_guide_swipe")
    private BanSwipeGuide mBanSwipeGuide;
    @SerializedName("text_match_conv_unlock_send_msgs")
    private int textMatchUnlockSendMsgCount;
    @SerializedName("text_match_timeout2rvc_num")
    private int textMatchTimeOutTimes;
    @SerializedName("im_picture_switch")
    private boolean openImPicture;
    /**
     * A float multiplier, forwarded as is; convert applies it to nothing.
     */
    @SerializedName("charge_coins_multi")
    private float chargeCoinsMulti;
    /**
     * Bound to beauty_effect_enable although it is named enableFUFilter, and convert keeps the
     * enableFUFilter name on the setter side.
     */
    @SerializedName("beauty_effect_enable")
    private boolean enableFUFilter;
    @SerializedName("spoken_languages_guide")
    private LanguageSettingGuide mLanguageSettingGuide;
    @SerializedName("support_screen_recording_switch")
    private boolean supportRecordingSwitch;
    @SerializedName("media_applink")
    private MediaAppLink mMediaAppLink;
    @SerializedName("rvc_faceblur_control")
    private FaceBlurConfig mFaceBlurConfig;
    /**
     * The numeric codes for boot_tab and user_mode are copied as raw ints, and nothing here
     * restricts their range.
     */
    @SerializedName("boot_tab")
    private int bootTabType;
    @SerializedName("user_mode")
    private int userMode;
    @SerializedName("match_voice_threshold")
    private int matchVoiceThreshold;
    @SerializedName("conv_fold_countdown")
    private long convFoldCountdown;
    @SerializedName("in_review")
    private boolean inReview;
    /**
     * The two per-conversation message limits come from separate keys, one normal and one with the
     * pcgirl suffix. Convert copies each to its own setter and chooses between neither.
     */
    @SerializedName("conv_send_msg_limit_normal")
    private int convMsgLimitNormal;
    @SerializedName("conv_send_msg_limit_pcgirl")
    private int convMsgLimitPcg;
    @SerializedName("match_plus_enable")
    private boolean enableMatchPlus;
    /**
     * A float, while the neighbouring rvcClearScreenDuration is a long. Each is passed on in its
     * own type, so only this one can carry a fractional value such as 2.5.
     */
    @SerializedName("rvc_state5_stay_duration")
    private float rvcState5StayDuration;
    @SerializedName("rvc_clear_screen_duration")
    private long rvcClearScreenDuration;
    @SerializedName("disable_friend_request_show")
    private boolean disableFriendRequestShow;
    @SerializedName("invisible_match_history_show")
    private boolean invisibleMatchHistoryShow;

    /**
     * Builds a new AppConfigInformation with one setter call per field, so every call returns a
     * fresh object. The response and its update_url object must be non-null, since both are
     * dereferenced with no check. Every other value, including null lists and null nested objects,
     * is forwarded as it stands. When a field is added to this class, a matching setter call must
     * be added here, or the value never leaves the response.
     */
    public static AppConfigInformation convert(GetAppConfigResponse response) {
        AppConfigInformation appConfigInformation = new AppConfigInformation();
        appConfigInformation.setMatchFilterFee(response.getMatchFilterFee());
        appConfigInformation.setMatchFilterFee_VIP(response.getMatchFilterFee_VIP());
        appConfigInformation.setMatchFilterFeeOriginal(response.getMatchFilterFeeOriginal());
        appConfigInformation.setMatchFilterFeeDiscountRatio(response.getMatchFilterDiscountRatio());
        appConfigInformation.setMatchFilterFeeDiscountVipRatio(response.getMatchFilterDiscountVipRatio());
        appConfigInformation.setMatchTips(response.getMatchTips());
        appConfigInformation.setPrimeTips(response.getPrimeTips());
        appConfigInformation.setPrimeTipRate(response.getPrimeTipRate());
        appConfigInformation.setReadableMsgTypes(response.getReadableMsgTypes());
        // way_method and way_link are passed to the festival type and link setters, so the names
        // differ on each side of the conversion.
        appConfigInformation.setFestivalType(response.getWayMethod());
        appConfigInformation.setFestivalLink(response.getWayLink());
        // The 'first' link becomes the schema URL and the 'spare' link becomes the default URL.
        // getUpdateUrl() is read twice and returns the same object both times.
        appConfigInformation.setSchemaUrl(response.getUpdateUrl().getSchemaUrl());
        appConfigInformation.setDefaultUrl(response.getUpdateUrl().getDefaultUrl());
        // profile_tips_rate is forwarded as the edit-profile tip rate.
        appConfigInformation.setEditProfileTipRate(response.getProfile_tips_rate());
        appConfigInformation.setMultiSubscription(response.isMultiSubscription());
        appConfigInformation.setSupportRearCamera(response.isRearCamera());
        appConfigInformation.setSupportTranslator(response.isSupportTranslator());
        appConfigInformation.setAutoAccept(response.isAutoAccept());
        appConfigInformation.setShowAutoAccept(response.isShowAutoAccept());
        appConfigInformation.setMomento_download_waiting_duration(response.getMomento_download_waiting_duration());
        appConfigInformation.setEnableSwapTab(response.getEnableSwapTab());
        appConfigInformation.setFaqUrl(response.getFaqUrl());
        appConfigInformation.setEnableGiftPackage(response.isEnableGiftPackage());
        appConfigInformation.setUnlockUserConvPrice(response.getUnlockUserConvPrice());
        appConfigInformation.setEnableChargeCoupon(response.isEnableChargeCoupon());
        appConfigInformation.setTestUser(response.isTestUser());
        appConfigInformation.setSupportMatchPunish(response.isSupportMatchPunish());
        appConfigInformation.setSupportUnlimitedMatch(response.isSupportUnlimitedMatch());
        appConfigInformation.setTextMatchTips(response.getTextMatchTips());
        appConfigInformation.setSwipeTips(response.getSwipeTips());
        appConfigInformation.setTextMatchConvoRecoverPrice(response.getTextMatchConvoRecoverPrice());
        appConfigInformation.setTextMatchConvoBack(response.getTextMatchConvoBack());
        appConfigInformation.setSupportLocalRecord(response.isSupportLocalRecord());
        appConfigInformation.setEnableAgoraBitrateConfig(response.isEnableAgoraBitrateConfig());
        appConfigInformation.setAgreementUpdateTime(response.getAgreementUpdateTime());
        appConfigInformation.setPrimeRegionControl(response.getPrimeRegionControl());
        appConfigInformation.setBanSwipeGuide(response.getBanSwipeGuide());
        // text_match_conv_unlock_send_msgs is forwarded under the shorter setter name
        // setTextMatchUnlockMsgCount.
        appConfigInformation.setTextMatchUnlockMsgCount(response.getTextMatchUnlockSendMsgCount());
        appConfigInformation.setOpenImPicture(response.isOpenImPicture());
        // The count from text_match_timeout2rvc_num becomes the busy-times value on the target
        // object.
        appConfigInformation.setTextMatchBusyTimes(response.getTextMatchTimeOutTimes());
        appConfigInformation.setChargeCoinsMulti(response.getChargeCoinsMulti());
        appConfigInformation.setEnableFUFilter(response.isEnableFUFilter());
        appConfigInformation.setLanguageSettingGuide(response.getLanguageSettingGuide());
        appConfigInformation.setSupportRecordingSwitch(response.isSupportRecordingSwitch());
        appConfigInformation.setMediaAppLink(response.getMediaAppLink());
        appConfigInformation.setFaceBlurConfig(response.getFaceBlurConfig());
        appConfigInformation.setBootTabType(response.getBootTabType());
        appConfigInformation.setUserMode(response.getUserMode());
        appConfigInformation.setMatchVoiceThreshold(response.getMatchVoiceThreshold());
        appConfigInformation.setConvFoldCountdown(response.getConvFoldCountdown());
        appConfigInformation.setInReview(response.isInReview());
        // These fields have no getters, so convert reads them directly, which is allowed because
        // it is a static member of the same class.
        appConfigInformation.setConvMsgLimitNormal(response.convMsgLimitNormal);
        appConfigInformation.setConvMsgLimitPcg(response.convMsgLimitPcg);
        appConfigInformation.setEnableMatchPlus(response.enableMatchPlus);
        appConfigInformation.setRvcState5StayDuration(response.getRvcState5StayDuration());
        appConfigInformation.setRvcClearScreenDuration(response.getRvcClearScreenDuration());
        appConfigInformation.setDisableFriendRequestShow(response.disableFriendRequestShow);
        appConfigInformation.setInvisibleMatchHistoryShow(response.invisibleMatchHistoryShow);
        // Still a string at this point, because nothing here parses it. A non-numeric value
        // reaches AppConfigInformation unchanged, and any number conversion happens after convert.
        appConfigInformation.setMatchValidSeconds(response.matchValidSeconds);
        return appConfigInformation;
    }

    public long getAgreementUpdateTime() {
        return agreementUpdateTime;
    }

    public BanSwipeGuide getBanSwipeGuide() {
        return mBanSwipeGuide;
    }

    public int getBootTabType() {
        return bootTabType;
    }

    public float getChargeCoinsMulti() {
        return chargeCoinsMulti;
    }

    public long getConvFoldCountdown() {
        return convFoldCountdown;
    }

    public int getEnableSwapTab() {
        return enableSwapTab;
    }

    public FaceBlurConfig getFaceBlurConfig() {
        return mFaceBlurConfig;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public LanguageSettingGuide getLanguageSettingGuide() {
        return mLanguageSettingGuide;
    }

    public double getMatchFilterDiscountRatio() {
        return matchFilterDiscountRatio;
    }

    public double getMatchFilterDiscountVipRatio() {
        return matchFilterDiscountVipRatio;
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

    public List<String> getMatchTips() {
        return matchTips;
    }

    public List<AppConfigInformation.PrimeTip> getPrimeTips() {
        return primeTips;
    }

    public int getPrimeTipRate() {
        return primeTipRate;
    }

    public int getMatchVoiceThreshold() {
        return matchVoiceThreshold;
    }

    public MediaAppLink getMediaAppLink() {
        return mMediaAppLink;
    }

    public int getMomento_download_waiting_duration() {
        return momento_download_waiting_duration;
    }

    public PrimeRegionControl getPrimeRegionControl() {
        return mPrimeRegionControl;
    }

    public int getProfile_tips_rate() {
        return profile_tips_rate;
    }

    public List<Integer> getReadableMsgTypes() {
        return readableMsgTypes;
    }

    public long getRvcClearScreenDuration() {
        return rvcClearScreenDuration;
    }

    public float getRvcState5StayDuration() {
        return rvcState5StayDuration;
    }

    public String getTextMatchConvoBack() {
        return textMatchConvoBack;
    }

    public TextMatchConvoRecoverPrice getTextMatchConvoRecoverPrice() {
        return textMatchConvoRecoverPrice;
    }

    public int getTextMatchTimeOutTimes() {
        return textMatchTimeOutTimes;
    }

    public List<String> getTextMatchTips() {
        return textMatchTips;
    }

    public List<String> getSwipeTips() {
        return swipeTips;
    }

    public int getTextMatchUnlockSendMsgCount() {
        return textMatchUnlockSendMsgCount;
    }

    public int getUnlockUserConvPrice() {
        return unlockUserConvPrice;
    }

    public UpdateUrl getUpdateUrl() {
        return mUpdateUrl;
    }

    public int getUserMode() {
        return userMode;
    }

    public String getWayLink() {
        return wayLink;
    }

    public String getWayMethod() {
        return wayMethod;
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public boolean isEnableAgoraBitrateConfig() {
        return enableAgoraBitrateConfig;
    }

    public boolean isEnableChargeCoupon() {
        return enableChargeCoupon;
    }

    public boolean isEnableFUFilter() {
        return enableFUFilter;
    }

    public boolean isEnableGiftPackage() {
        return enableGiftPackage;
    }

    public boolean isInReview() {
        return inReview;
    }

    public boolean isMultiSubscription() {
        return multiSubscription;
    }

    public boolean isOpenImPicture() {
        return openImPicture;
    }

    public boolean isRearCamera() {
        return rearCamera;
    }

    public boolean isShowAutoAccept() {
        return showAutoAccept;
    }

    public boolean isSupportLocalRecord() {
        return supportLocalRecord;
    }

    public boolean isSupportMatchPunish() {
        return supportMatchPunish;
    }

    public boolean isSupportRecordingSwitch() {
        return supportRecordingSwitch;
    }

    public boolean isSupportTranslator() {
        return supportTranslator;
    }

    public boolean isSupportUnlimitedMatch() {
        return supportUnlimitedMatch;
    }

    public boolean isTestUser() {
        return isTestUser;
    }

    /**
     * Holds the two links of the update_url object. JSON key 'first' binds to schemaUrl and
     * 'spare' binds to defaultUrl, so the key names decide which link is which, not the field
     * names.
     */
    public static class UpdateUrl {
        @SerializedName("first")
        private String schemaUrl;
        @SerializedName("spare")
        private String defaultUrl;

        public String getDefaultUrl() {
            return defaultUrl;
        }

        public String getSchemaUrl() {
            return schemaUrl;
        }
    }
}
