package com.quasaza.chacha.app.helper;

import androidx.annotation.NonNull;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.RandomUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Getters read the activated remote values. Until a fetch has been activated, they return the
 * bundled XML defaults.
 */
public class FirebaseRemoteConfigHelper {
    private static final Logger logger = LoggerFactory.getLogger(FirebaseRemoteConfigHelper.class);

    /**
     * Created on the first getInstance call. That call also starts the first fetch.
     */
    private static FirebaseRemoteConfigHelper instance;

    private FirebaseRemoteConfig remoteConfig;
    /**
     * The server is contacted at most once per hour; more frequent calls are answered from the
     * cache.
     */
    private long minimumFetchIntervalSeconds = 3600;

    private FirebaseRemoteConfigHelper() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Fetched values take effect at once. On failure the result is only logged, and the
        // getters keep the defaults or the last activated values.
        remoteConfig.fetchAndActivate()
        .addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    logger.debug("fetch remote config succeed");
                } else {
                    logger.error("fetch remote config failed");
                }
            }
        });
    }

    public static FirebaseRemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfigHelper();
        }
        return instance;
    }

    /**
     * Remote values for the getters that multiply by 1000 are in seconds and are returned in
     * milliseconds. For example, 5 becomes 5000.
     */
    public long getPcRequestWaitTime2() {
        return remoteConfig.getLong("pc_request_wait_time2") * 1000;
    }

    /**
     * The wait of a private call request: the first of the two configured waits.
     */
    public long getPcRequestWaitTime() {
        return getPcRequestWaitTime1();
    }

    public long getPcRequestWaitTime1() {
        return remoteConfig.getLong("pc_request_wait_time1") * 1000;
    }

    /**
     * Returned unconverted, unlike the waiting times below it.
     */
    public long getRvcAutomaticPc() {
        return remoteConfig.getLong("rvc_automatic_pc");
    }

    public long getRvcMaxWaitingTime() {
        return remoteConfig.getLong("rvc_max_waiting_time") * 1000;
    }

    public double getTdRiskRequestInterval() {
        return remoteConfig.getDouble("td_risk_request_interval");
    }

    public long getTpLikebackRatio() {
        return remoteConfig.getLong("tp_likeback_ratio");
    }

    public long getUserPublicMatchConnectingTime() {
        return remoteConfig.getLong("user_public_match_connecting_time") * 1000;
    }

    public long getUserRoomMatchHeartbeatTime() {
        return remoteConfig.getLong("user_room_match_heartbeat_time") * 1000;
    }

    public long getUserRoomReviewUploadTime() {
        return remoteConfig.getLong("user_room_review_upload_time") * 1000;
    }

    public long getUserRoomViewersHeartbeatTime() {
        return remoteConfig.getLong("user_room_viewers_heartbeat_time") * 1000;
    }

    /**
     * Only the exact string "on" counts as true; any other value, or a different case, is false.
     */
    public boolean isChatGiftIcon() {
        return remoteConfig.getString("chat_gift_icon").equals("on");
    }

    public boolean isEnableHdPreview() {
        return remoteConfig.getBoolean("enable_hd_preview");
    }

    /**
     * Compared as the string "true" rather than read with getBoolean.
     */
    public boolean isMatchSkipStage4() {
        return remoteConfig.getString("match_skip_stage4").equals("true");
    }

    public boolean isFirstchargeMatchPopup() {
        return remoteConfig.getString("firstcharge_match_popup").equals("true");
    }

    /**
     * A new random number is drawn on every call, so two calls can give different answers.
     */
    public boolean isPcGuildPcHit() {
        return remoteConfig.getLong("pc_guild_pc") >= RandomUtil.nextIntInRange(1, 100);
    }

    public boolean isTranslationVideoMode() {
        return remoteConfig.getString("translation_video_mode").equals("on");
    }

    /**
     * Returns a count with no unit conversion. It is used as the daily cap on festival checks.
     */
    public long getTeamNotificationTriggers() {
        return remoteConfig.getLong("team_notification_triggers");
    }

    /**
     * Returns hours; the caller converts them to milliseconds.
     */
    public long getTeamNotificationTriggersInterval() {
        return remoteConfig.getLong("team_notification_triggers_interval");
    }

    public long getAgoraMaxConnectTime() {
        return remoteConfig.getLong("agora_max_connect_time") * 1000;
    }

    public String getBannerCloseableOpt() {
        return remoteConfig.getString("banner_closeable_opt");
    }

    public boolean isBannerEnableOpt() {
        return remoteConfig.getBoolean("banner_enable_opt");
    }

    @NonNull
    public String getDomainSwitchUrl() {
        return remoteConfig.getString("domain_switch_url");
    }

    public boolean isDomainSwitchBtn() {
        return remoteConfig.getBoolean("domain_switch_btn");
    }

    /**
     * Debug builds always get an empty host, whatever the remote value.
     */
    public String getHeartBeatHost() {
        if (BuildConfig.DEBUG) {
            return "";
        }
        return remoteConfig.getString("heart_beat_host");
    }

    public long getHeartBeatInterval() {
        return remoteConfig.getLong("heart_beat_interval") * 1000;
    }

    public boolean isHeartBeatSwitch() {
        return remoteConfig.getBoolean("heart_beat_switch");
    }

    /**
     * The remote long is narrowed to int.
     */
    public int getHistoryAccountNumber() {
        return (int) remoteConfig.getLong("history_account_number");
    }

    public long getLaunchPicControl() {
        return remoteConfig.getLong("launch_pic_control");
    }

    /**
     * Returned unconverted, unlike getMatchSkipSecond, which is converted to milliseconds.
     */
    public long getMatchAutoSkipStage3() {
        return remoteConfig.getLong("match_auto_skip_stage3");
    }

    public long getMatchSkipSecond() {
        return remoteConfig.getLong("match_skip_second") * 1000;
    }

    public long getMatchMaxWaitTime() {
        return remoteConfig.getLong("match_max_wait_time") * 1000;
    }

    public long getMatchAcceptStage3() {
        return remoteConfig.getLong("match_accept_stage3") * 1000;
    }

    public long getPcGuideAutoSkipTime() {
        return remoteConfig.getLong("pc_guide_auto_skip_time") * 1000;
    }

    public long getPcGiftDuration() {
        return remoteConfig.getLong("pc_gift_duration") * 1000;
    }

    // ------------------------------------------------------------------------------------------
    // Values read under the names their callers use. Where a getter above already reads the same
    // setting, the new name returns it. Otherwise the key is the name in snake case; a key the
    // defaults XML lacks reads as 0 (or false), so the numeric ones fall back to the value given.

    private long getLongOr(String key, long fallback) {
        long value = remoteConfig.getLong(key);
        return value > 0 ? value : fallback;
    }

    /**
     * A number of seconds in the config, returned in milliseconds.
     */
    private long getMillisOr(String key, long fallbackSeconds) {
        return getLongOr(key, fallbackSeconds) * 1000;
    }

    public int getHistoryLoginUserMaxNum() {
        return getHistoryAccountNumber();
    }

    public boolean isBannerEnabled() {
        return isBannerEnableOpt();
    }

    public boolean isChatGiftEnabled() {
        return isChatGiftIcon();
    }

    /**
     * Translation during video calls.
     */
    public boolean isTranslatorEnabled() {
        return isTranslationVideoMode();
    }

    public boolean isTranslateHintEnabled() {
        return isTranslationVideoMode();
    }

    /**
     * Translation of text chat messages.
     */
    public boolean isTranslateEnabled() {
        return remoteConfig.getBoolean("translate_enabled");
    }

    public long getMatchReceiveCountdownMillis() {
        return getMatchAcceptStage3();
    }

    public long getMaxAutoSkipCount() {
        return getMatchAutoSkipStage3();
    }

    public boolean isPcGuideEnabled() {
        return isPcGuildPcHit();
    }

    public long getVoiceConnectTimeout() {
        return getAgoraMaxConnectTime();
    }

    public long getAcceptMatchTimeout() {
        return getMillisOr("accept_match_timeout", 15);
    }

    /**
     * 0 (not set) means the voice match is accepted without a countdown.
     */
    public long getAcceptTimeout() {
        return remoteConfig.getLong("accept_timeout") * 1000;
    }

    public long getAcceptWaitingTime() {
        return getMillisOr("accept_waiting_time", 15);
    }

    public long getAdMatchBarShowDuration() {
        return getMillisOr("ad_match_bar_show_duration", 5);
    }

    public long getAddFriendTipDelay() {
        return getMillisOr("add_friend_tip_delay", 10);
    }

    public long getReceivedLikeTipDelay() {
        return getMillisOr("received_like_tip_delay", 3);
    }

    public long getLikeTipDelay() {
        return getMillisOr("like_tip_delay", 10);
    }

    public long getAgencyAnswerCountdown() {
        return getMillisOr("agency_answer_countdown", 30);
    }

    public long getAutoRejectDelay() {
        return getMillisOr("auto_reject_delay", 30);
    }

    public long getCallTipInterval() {
        return getMillisOr("call_tip_interval", 60);
    }

    public long getEnableSkipVideoChatDelay() {
        return getMillisOr("enable_skip_video_chat_delay", 3);
    }

    public long getVideoSkipEnableDelay() {
        return getMillisOr("video_skip_enable_delay", 3);
    }

    public long getVoiceSkipEnableDelay() {
        return getMillisOr("voice_skip_enable_delay", 3);
    }

    public long getGiftDemandBarDuration() {
        return getMillisOr("gift_demand_bar_duration", 5);
    }

    public long getMatchReactionShowDelay() {
        return getMillisOr("match_reaction_show_delay", 3);
    }

    public long getPcRecommendDelay() {
        return getMillisOr("pc_recommend_delay", 10);
    }

    public long getServerBusyDelay() {
        return getMillisOr("server_busy_delay", 3);
    }

    public long getVideoCallTimeout() {
        return getMillisOr("video_call_timeout", 30);
    }

    public long getVideoWaitingTimeout() {
        return getMillisOr("video_waiting_timeout", 15);
    }

    public long getNewMatchCountDownTime() {
        return getMillisOr("new_match_count_down_time", 10);
    }

    public long getPcChestCooldown() {
        return getLongOr("pc_chest_cooldown", 10);
    }

    public long getPcLotteryCooldownSeconds() {
        return getLongOr("pc_lottery_cooldown_seconds", 10);
    }

    public long getPcChestPerCallLimit() {
        return getLongOr("pc_chest_per_call_limit", 1000);
    }

    public long getPcLotteryPerCallLimit() {
        return getLongOr("pc_lottery_per_call_limit", 1000);
    }

    public long getGenderGuideMatchCount() {
        return getLongOr("gender_guide_match_count", 3);
    }

    public long getTalentExperimentMatchCount() {
        return getLongOr("talent_experiment_match_count", 3);
    }

    public long getGuideSwipeThreshold() {
        return getLongOr("guide_swipe_threshold", 3);
    }

    public long getNearbyLikeLimit() {
        return getLongOr("nearby_like_limit", 20);
    }

    /**
     * An experiment group, reported with the gender option popup.
     */
    public long getGenderOptionSetting() {
        return remoteConfig.getLong("gender_option_setting");
    }

    public long getPhotoUploadSkip() {
        return remoteConfig.getLong("photo_upload_skip");
    }

    public boolean isAvatarEnabled() {
        return remoteConfig.getBoolean("avatar_enabled");
    }

    public boolean isVoiceAvatarEnabled() {
        return remoteConfig.getBoolean("voice_avatar_enabled");
    }

    public boolean isLuckyWheelEnabled() {
        return remoteConfig.getBoolean("lucky_wheel_enabled");
    }

    public boolean isOneLifeStoreEnabled() {
        return remoteConfig.getBoolean("one_life_store_enabled");
    }

    public boolean isPcRoomBannerEnabled() {
        return remoteConfig.getBoolean("pc_room_banner_enabled");
    }
}
