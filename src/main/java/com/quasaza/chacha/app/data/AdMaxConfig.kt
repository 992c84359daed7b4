/*
 * Holds the ad configuration that Gson fills from the keys named in each @SerializedName, and
 * answers, for each placement, whether an ad may be shown now. Each nested class holds one
 * placement's switches and ad unit ids, and checks that placement's own rules: an open flag, a
 * non-empty id and, for several, a grace period after account creation. The outer class adds the
 * platform check and the cool-down timing. Timing compares the current time with the latest of
 * several deadlines built from server values, last-shown times stored in SharedPrefUtils, and
 * per-placement intervals. updateMatchRequestCount and updateFreeCoinsRewardEndAt change state
 * that later checks read.
 */
package com.quasaza.chacha.app.data

import android.text.TextUtils
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.modules.ads.AdPlatform
import com.quasaza.chacha.app.util.RandomUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.TimeUtil
import com.google.gson.annotations.SerializedName
import kotlin.math.max

class AdMaxConfig {

    @SerializedName("user_type")
    var userType: String = ""

    @SerializedName("reward_interval_second")
    var rewardShowInterval: Long = 0

    @SerializedName("user_settings")
    var userSetting: UserAdSetting? = null

    @SerializedName("ad_source")
    var adType: AdPlatform = AdPlatform.empty

    /**
     * A server deadline that every reward timing takes as a lower bound, so no reward ad counts as
     * playable before it passes.
     */
    @SerializedName("risk_end_at")
    var rewardProtectTime: Long = 0L

    @SerializedName("scene_config")
    var adSceneConfig: AdSceneConfig? = null

    @SerializedName("reward_video_ad")
    var rewardVideoAd : RewardVideoAd? = null

    @SerializedName("notify_rv_ad")
    var notifyRvAd : NotifyRvAd? = null

    @SerializedName("match_banner_ad")
    var matchBannerAd : MatchBannerAd? = null

    @SerializedName("list_banner_ad")
    var listBannerAd : ListBannerAd? = null

    @SerializedName("splash_ad")
    var splashAd : SplashAd? = null

    @SerializedName("interstitial_ad")
    var interstitialAD : InterstitialAD? = null

    @SerializedName("unlimited_match_rv_ad")
    var unlimitedMatchRvcAd : UnlimitedMatchRvcAd? = null

    @SerializedName("freecoins_rv_ad")
    var freeCoinsRewardAd : FreeCoinsRewardAd? = null

    /**
     * True only when the current time is past both rewardProtectTime and the last reward show plus
     * rewardShowInterval. For example, with a last show at 1000, an interval of 600 and a protect
     * time of 1200, it turns true once the time passes 1600.
     */
    private fun enableProtectAndShowInterval():Boolean {
        val protectTime = max(
            rewardProtectTime,
            rewardShowInterval + SharedPrefUtils.getInstance().getLongForUser(
                "LAST_SHOW_REWARD_AD"
            )
        )
        return TimeUtil.currentTime() > protectTime
    }

    /**
     * Works like enableProtectAndShowInterval, but reads the LAST_SHOW_NOTICE_AD key and the
     * notice placement's showIntervalDuration. A missing notifyRvAd adds no interval.
     */
    private fun enableProtectAndShowNotice():Boolean {
        val interval = notifyRvAd?.showIntervalDuration ?: 0
        val protectTime = max(
            rewardProtectTime,
            interval + SharedPrefUtils.getInstance().getLongForUser(
                "LAST_SHOW_NOTICE_AD"
            )
        )
        return TimeUtil.currentTime() > protectTime
    }


    fun enableRvcLimitAd():Boolean {
        // The elvis binds tighter than &&, so this reads as (limit ad enabled, or false when
        // absent) && enableProtectAndShowInterval().
        return rewardVideoAd?.enableRvcLimitAd() ?: false && enableProtectAndShowInterval()
    }
    val rvcLimitAdId:String get() = rewardVideoAd?.rvcLimitAdId ?: ""

    fun enableNoticeRvAdGroup():Boolean {
        return isMaxPlatform() && notifyRvAd?.enableNotifyRewardGroup() ?: false
    }

    fun enableNoticeRvAdEntrance():Boolean {
        return isMaxPlatform() && notifyRvAd?.enableNotifyRvcAdEntrance() ?: false
    }

    fun enableNoticeRewardAd():Boolean {
        // The notice reward is playable only when its entrance is on and the remaining wait from
        // noticeRewardPlayTime is zero or negative.
        return enableNoticeRvAdEntrance() && noticeRewardPlayTime <= 0
    }

    /**
     * Remaining wait before the notice reward may play: the latest of rewardProtectTime, the
     * notice registration deadline, and the last reward show plus the notice interval, minus now.
     * A positive result is time still to wait, and zero or less means ready.
     */
    val noticeRewardPlayTime: Long
        get() {
            val protectTime = max(
                rewardProtectTime, max(
                    noticeProtectionPeriod,
                    (notifyRvAd?.showIntervalDuration
                        ?: 0) + SharedPrefUtils.getInstance().getLongForUser(
                        "LAST_SHOW_REWARD_AD"
                    )
                )
            )
            return protectTime - TimeUtil.currentTime()
        }

    /**
     * Turns the interstitial switch into a group label, so it includes the platform check.
     */
    val interstitialGroup: String
        get() = if (enableInterstitialAD()) "group_open_int" else "group_no_int"

    val noticeAdId: String
        get() = notifyRvAd?.rvAdId ?: ""

    val noticeProtectionPeriod: Long
        get() = notifyRvAd?.protectionPeriod ?: 0

    /**
     * Unlike the other notice checks, this one skips the platform check and the registration grace
     * period, and times itself from the LAST_SHOW_NOTICE_AD key.
     */
    fun enableNoticeAd():Boolean {
        return (notifyRvAd?.enableNotifyRewardGroup() ?: false) && enableProtectAndShowNotice()
    }

    fun enableMatchBannerAd():Boolean {
        return isMaxPlatform() && matchBannerAd?.enableMatchBannerAd() ?: false
    }

    /**
     * Bumps the per-user match counter that MatchBannerAd.enableMatchBannerAd reads. Does nothing
     * when no match banner config was sent.
     */
    fun updateMatchRequestCount() {
        matchBannerAd?.updateMatchRequestCount()
    }

    val matchBannerGroup:String get() = matchBannerAd?.matchBannerGroup ?: ""

    fun enableFriendListAd():Boolean {
        return listBannerAd?.enableFriendListAd() ?: false
    }

    fun enableMessageListAd():Boolean {
        return listBannerAd?.enableMessageListAd() ?: false
    }

    fun enableSplashAd(): Boolean {
        return isMaxPlatform() && splashAd?.enableSplashAd() ?: false
    }

    fun enableColdStartAd():Boolean{
        return isMaxPlatform() && splashAd?.enableColdStartAd() ?: false
    }

    fun enableColdStartOpen():Boolean{
        return isMaxPlatform() && splashAd?.enableColdStartOpen() ?: false
    }

    fun enableWarmStartAd():Boolean{
        return isMaxPlatform() && splashAd?.enableWarmStartAd() ?: false
    }

    fun enableSplashStartShow():Boolean{
        return isMaxPlatform() && splashAd?.enableSplashStartShow() ?: false
    }

    fun disableSplashStartWithNoAd(): Boolean {
        return isMaxPlatform() && splashAd?.disableSplashStartWithNoAd() ?: false
    }

    fun enableWarmStartOpen():Boolean{
        return isMaxPlatform() && splashAd?.enableWarmStartOpen() ?: false
    }

    fun enableAdSetting():Boolean {
        return userSetting?.enableAdSetting ?: false
    }

    fun showAdSetting():Boolean {
        return userSetting?.showAdSetting ?: false
    }

    fun enableInterstitialAD(): Boolean {
        return isMaxPlatform() && interstitialAD?.enableInterstitialAD() ?: false
    }

    fun getInterstitialADBreadTime(): Int {
        // Falls back to 3 only when no interstitial block exists; a block without the key keeps
        // its field's own initial value of 0.
        return interstitialAD?.adBreakCountDown ?: 3
    }

    fun enableUnlimitedRvcAdEntrance(): Boolean {
        return isMaxPlatform() && unlimitedMatchRvcAd?.enableUnlimitedRvcAdEntrance() ?: false
    }

    fun enableUnlimitedRvcAdGroup(): Boolean {
        return isMaxPlatform() && unlimitedMatchRvcAd?.enableUnlimitRewardGroup() ?: false
    }

    fun enableUnlimitedRvcAd():Boolean {
        // Needs both the entrance check and a remaining unlimitRewardPlayTime of zero or less.
        return enableUnlimitedRvcAdEntrance() && unlimitRewardPlayTime <= 0
    }

    /**
     * Takes the latest of the cool-down end, rewardProtectTime, the registration deadline, and the
     * last reward show plus rewardShowInterval, then subtracts now. For example, with a cool-down
     * of 0, a protect time of 1200, a registration end of 1500 and a last show of 1000 plus 600,
     * the deadline is 1600; at 1700 the result is -100, so the ad may play.
     */
    val unlimitRewardPlayTime: Long
        get() {
            val protectTime = max(
                unlimitedMatchRvcAd?.rewardCoolDownEndAt ?: 0L, max(
                    rewardProtectTime,
                    max(
                        unlimitProtectionPeriod,
                        (rewardShowInterval + SharedPrefUtils.getInstance().getLongForUser(
                            "LAST_SHOW_REWARD_AD"
                        ))
                    )
                )
            )
            return protectTime - TimeUtil.currentTime()
        }

    val unlimitProtectionPeriod: Long
        get() = unlimitedMatchRvcAd?.protectionPeriod ?: 0

    val unlimitedRvcAdId:String get() = unlimitedMatchRvcAd?.rvcAdId ?: ""

    fun enableFreeCoinsRewardAdEntrance():Boolean {
        return isMaxPlatform() && freeCoinsRewardAd?.enableFreeCoinsRewardAd() ?: false
    }

    fun enableFreeCoinsRewardGroup():Boolean {
        return isMaxPlatform() && freeCoinsRewardAd?.enableFreeCoinsRewardGroup() ?: false
    }

    fun enableFreeCoinsRewardAd():Boolean {
        // Needs both the entrance check and a remaining freeCoinsRewardPlayTime of zero or less.
        return enableFreeCoinsRewardAdEntrance() && freeCoinsRewardPlayTime <= 0
    }

    val rewardAdId:String get() = freeCoinsRewardAd?.adId ?: ""

    val noticeShowIntervalDuration: Int
        get() = notifyRvAd?.showIntervalDuration ?: 0

    val freeCoinsRewardAdId:String get() = freeCoinsRewardAd?.adId ?: ""

    /**
     * Picks the first non-empty id in this order: free-coins reward, limit reward, unlimited
     * reward. When the first two are empty, it returns the unlimited id even if that is empty too.
     */
    val rewardTypeAdId get() = if(TextUtils.isEmpty(rewardAdId)) if (TextUtils.isEmpty(rvcLimitAdId)) unlimitedRvcAdId else rvcLimitAdId else rewardAdId


    /**
     * Every placement that calls this is off unless the ad source parsed as AdPlatform.topon.
     */
    private fun isMaxPlatform():Boolean {
        return AdPlatform.topon == adType
    }

    fun enableAppExitRewardPlay():Boolean {
        // The scene roll in AdSceneConfig runs only after the free-coins reward passes, because &&
        // short-circuits. A missing scene config means no exit ad.
        return enableFreeCoinsRewardAd() && (adSceneConfig?.enableExitApp() ?: false)
    }

    fun enableStoreExitRewardPlay():Boolean {
        return enableFreeCoinsRewardAd() && (adSceneConfig?.enableExitStore() ?: false)
    }

    val generalQueryInterval:Int get() = adSceneConfig?.generalQueryInterVal ?: 0

    val matchQueryInterval:Int get() = adSceneConfig?.matchQueryInterVal ?: 0

    fun isSplashAdProtectPeriod():Boolean {
        // True only when a splash config exists and its grace period is still running; a missing
        // splash config gives false.
        return splashAd?.isNotProtectPeriod() == false
    }

    /**
     * Same deadline as unlimitRewardPlayTime, except that the first term is the free-coins
     * rewardEndAt and the protection period is the free-coins one.
     */
    val freeCoinsRewardPlayTime: Long
        get() {
            val expectTime = max(
                freeCoinsRewardAd?.rewardEndAt ?: 0, max(
                    rewardProtectTime,
                    max(
                        freeCoinsProtectionPeriod,
                        (rewardShowInterval + SharedPrefUtils.getInstance().getLongForUser(
                            "LAST_SHOW_REWARD_AD"
                        ))
                    )
                )
            )
            return expectTime - TimeUtil.currentTime()
        }

    fun getFreeCoinsRewardScore():Int {
        return freeCoinsRewardAd?.completeScore ?: 0
    }

    fun updateFreeCoinsRewardEndAt(endAt:Long) {
        // Forwards the new end time, which the nested class only ever moves later.
        freeCoinsRewardAd?.updateFreeCoinsRewardEndAt(endAt)
    }

    val freeCoinsProtectionPeriod: Long
        get() = freeCoinsRewardAd?.protectionPeriod ?: 0

    class InterstitialAD {
        @SerializedName("ad_break_countdown")
        var adBreakCountDown: Int = 0

        @SerializedName("interstitial_ad_id")
        var interstitialAdId = ""

        @SerializedName("ad_open")
        var adOpen: Boolean = false

        /**
         * Needs both the server switch and a non-empty unit id.
         */
        fun enableInterstitialAD(): Boolean {
            return adOpen && !TextUtils.isEmpty(interstitialAdId)
        }
    }

    class UserAdSetting {
        @SerializedName("ad_agreement_consent")
        var enableAdSetting: Boolean = false

        @SerializedName("show_ad_settings")
        var showAdSetting: Boolean = false
    }

    class SplashAd {
        @SerializedName("splash_ad_enable")
        var splashAdEnableCode = 0

        @SerializedName("cold_start_open")
        var enableColdStart: Boolean = false

        @SerializedName("cold_start_load_duration")
        var coldLoadDuration: Int = 0

        @SerializedName("cold_start_interval_duration")
        var coldStartIntervalMinutes: Int = 0

        @SerializedName("warm_start_open")
        var enableWarmStart: Boolean = false

        @SerializedName("warm_start_load_duration")
        var warmLoadDuration: Int = 0

        @SerializedName("warm_start_interval_duration")
        var warmStartIntervalMinutes: Int = 0

        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0

        @SerializedName("splash_ad_id")
        var splashAdId: String = ""

        fun disableSplashStartWithNoAd(): Boolean {
            return 2 == splashAdEnableCode
        }

        /**
         * The elapsed-time check is in milliseconds, because the interval is minutes times 60
         * times 1000; for example, 30 minutes needs more than 1,800,000 ms. It reads the same
         * LAST_WARM_AD_TIME_ key, suffixed with the user id, as enableWarmStartAd.
         */
        fun enableColdStartAd(): Boolean {
            return enableColdStart && !TextUtils.isEmpty(splashAdId) &&
                    TimeUtil.currentTimeMillis() - SharedPrefUtils.getInstance()
                .getLong("LAST_WARM_AD_TIME_" + CurrentUserHelper.getInstance().currentUid) > (coldStartIntervalMinutes * 60 * 1000)
        }

        /**
         * The same as enableColdStartAd but without the elapsed-time check.
         */
        fun enableColdStartOpen(): Boolean {
            return enableColdStart && !TextUtils.isEmpty(splashAdId)
        }

        fun enableSplashAd(): Boolean {
            return (enableColdStart || enableWarmStart) && !TextUtils.isEmpty(splashAdId)
        }

        fun enableSplashStartShow(): Boolean {
            return 1==splashAdEnableCode
        }


        fun enableWarmStartAd(): Boolean {
            return enableWarmStart && !TextUtils.isEmpty(splashAdId) &&
                    TimeUtil.currentTimeMillis() - SharedPrefUtils.getInstance()
                .getLong("LAST_WARM_AD_TIME_" + CurrentUserHelper.getInstance().currentUid) > warmStartIntervalMinutes * 60 * 1000
        }

        fun enableWarmStartOpen(): Boolean {
            return enableWarmStart && !TextUtils.isEmpty(splashAdId)
        }

        /**
         * Compares in seconds: the grace period ends registerAfterIntervalTime seconds after
         * account creation. For example, with a creation time of 1000 and 3600, it returns true
         * after 4600. A creation time of 0 or less keeps it false.
         */
        fun isNotProtectPeriod(): Boolean {
            val createTime = CurrentUserHelper.getInstance().createTimeSecond
            return createTime > 0 && registerAfterIntervalTime + createTime < TimeUtil.currentTimeSeconds()
        }
    }

    class UnlimitedMatchRvcAd {

        @SerializedName("ad_open")
        var adOpen:Boolean = false

        fun enableUnlimitedRvcAdEntrance():Boolean {
            // Both the open switch with its id and the end of the registration grace period must
            // hold.
            return enableUnlimitRewardGroup() && isNotProtectPeriod
        }

        fun enableUnlimitRewardGroup():Boolean {
            return adOpen && !TextUtils.isEmpty(rvcAdId)
        }

        @SerializedName("rv_ad_id")
        var rvcAdId:String = ""

        @SerializedName("reward_cooldown_end_at")
        var rewardCoolDownEndAt:Long = 0L

        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0

        private val isNotProtectPeriod: Boolean
            get() {
                val createTime = CurrentUserHelper.getInstance().createTimeSecond
                return createTime > 0 && registerAfterIntervalTime + createTime < TimeUtil.currentTimeSeconds()
            }

        /**
         * An absolute timestamp, account creation plus the grace seconds, so it can be compared in
         * max() with the other deadlines.
         */
        val protectionPeriod : Long
            get() {
                return registerAfterIntervalTime + CurrentUserHelper.getInstance().createTimeSecond
            }
    }

    class RewardVideoAd {

        @SerializedName("rvc_limit_ad_open")
        var limitAdOpen:Boolean = false

        @SerializedName("rvc_limit_ad_id")
        var rvcLimitAdId:String = ""

        @SerializedName("reward_times_current")
        var rewardTimesCurrent:Int = 0

        @SerializedName("reward_times_max")
        var rewardTimesMax:Int = 0

        /**
         * Also stops once the server-reported count reaches the maximum; for example, 3 of 3 gives
         * false.
         */
        fun enableRvcLimitAd():Boolean {
            return limitAdOpen && !TextUtils.isEmpty(rvcLimitAdId) && rewardTimesCurrent < rewardTimesMax
        }
    }

    class MatchBannerAd {

        @SerializedName("ad_open")
        var adOpen:Boolean = false

        @SerializedName("ad_show_duration")
        var adShowDuration:Int = 0

        @SerializedName("experiment_group")
        var experimentGroup:Int = 0 //1 小banner 2 大banner 0都不开

        @SerializedName("match_times_interval")
        var matchTimesInterval:Int = 0

        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0

        @SerializedName("small_ad_id")
        var smallAdId:String = ""

        @SerializedName("big_ad_id")
        var bigAdId:String = ""

        /**
         * Reads the per-user request count. Whenever the interval is positive and the count is a
         * multiple of it, including 0, it resets the stored count to 0 before deciding. That reset
         * happens even when the final result is false. For example, with an interval of 3, counts
         * 0 and 3 pass and reset the count, while 1, 2 and 4 fail.
         */
        fun enableMatchBannerAd():Boolean {
            val requestCount = SharedPrefUtils.getInstance().getInt(
                "MATCH_BANNER_AD_REQUEST_COUNT_" + CurrentUserHelper.getInstance().currentUid
            )
            if (matchTimesInterval > 0 && requestCount % matchTimesInterval == 0) {
                SharedPrefUtils.getInstance().putInt(
                    "MATCH_BANNER_AD_REQUEST_COUNT_" + CurrentUserHelper.getInstance().currentUid,
                    0
                )
            }
            // An interval of 0 skips the count rule, and the % is evaluated only when the interval
            // is non-zero.
            return adOpen && (isSmallGroup() || isBigGroup()) && (matchTimesInterval == 0 || requestCount % matchTimesInterval == 0) && isNotProtectPeriod()
        }

        private fun isSmallGroup():Boolean {
            return experimentGroup == 1 && !TextUtils.isEmpty(smallAdId)
        }

        fun isBigGroup():Boolean {
            return experimentGroup == 2 && !TextUtils.isEmpty(bigAdId)
        }

        /**
         * Increments the same per-user key that enableMatchBannerAd resets, so the two together
         * cycle the counter.
         */
        fun updateMatchRequestCount() {
            val newRequestCount = SharedPrefUtils.getInstance().getInt(
                "MATCH_BANNER_AD_REQUEST_COUNT_" + CurrentUserHelper.getInstance().currentUid
            ) + 1
            SharedPrefUtils.getInstance().putInt(
                "MATCH_BANNER_AD_REQUEST_COUNT_" + CurrentUserHelper.getInstance().currentUid,
                newRequestCount
            )
        }

        val matchBannerGroup:String
            get() {
                // Checks the big group first, but experimentGroup can match only one group at a
                // time. A group whose ad id is empty falls through to the no-banner label.
                return if (isBigGroup()) {
                    "group_match_banner_300*250"
                } else if (isSmallGroup()) {
                    "group_match_banner_320*50"
                } else {
                    "group_match_no_banner"
                }
            }

        private fun isNotProtectPeriod():Boolean {
            val createTime = CurrentUserHelper.getInstance().createTimeSecond
            return createTime > 0 && registerAfterIntervalTime + createTime < TimeUtil.currentTimeSeconds()
        }
    }

    class ListBannerAd {
        @SerializedName("ad_open")
        var adOpen:Boolean = false

        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0

        @SerializedName("msg_list_ad_id")
        var msgListAdId:String = ""

        @SerializedName("friend_list_ad_id")
        var friendListAdId:String = ""

        /**
         * Shares adOpen and the grace period with the message list; only the ad id differs.
         */
        fun enableFriendListAd():Boolean {
            return adOpen && !TextUtils.isEmpty(friendListAdId) && isNotProtectPeriod()
        }

        fun enableMessageListAd():Boolean {
            return adOpen && !TextUtils.isEmpty(msgListAdId) && isNotProtectPeriod()
        }

        private fun isNotProtectPeriod():Boolean {
            val createTime = CurrentUserHelper.getInstance().createTimeSecond
            return createTime > 0 && registerAfterIntervalTime + createTime < TimeUtil.currentTimeSeconds()
        }
    }

    class NotifyRvAd {
        @SerializedName("ad_open")
        var adOpen:Boolean = false

        @SerializedName("rv_ad_id")
        var rvAdId:String = ""

        @SerializedName("remaining_reward_times")
        var remainingRewardTime:Int = 0

        @SerializedName("show_interval_duration")
        var showIntervalDuration: Int = 0

        @SerializedName("complete_reward_score")
        var completeRewardScore: Int = 0

        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0

        /**
         * Checks only the switch and the id, with no grace period. The outer class uses it both
         * for the group label and for enableNoticeAd.
         */
        fun enableNotifyRewardGroup():Boolean {
            return adOpen && !TextUtils.isEmpty(rvAdId)
        }

        fun enableNotifyRvcAdEntrance():Boolean {
            return enableNotifyRewardGroup() && isNotProtectPeriod
        }

        private val isNotProtectPeriod: Boolean
            get() {
                val createTime = CurrentUserHelper.getInstance().createTimeSecond
                return createTime > 0 && registerAfterIntervalTime + createTime < TimeUtil.currentTimeSeconds()
            }

        /**
         * The end of the grace period as an absolute second count; noticeRewardPlayTime uses it as
         * one of its deadlines.
         */
        val protectionPeriod : Long
            get() {
                return registerAfterIntervalTime + CurrentUserHelper.getInstance().createTimeSecond
            }
    }

    class AdSceneConfig {
        @SerializedName("rv_autoplay_countdown")
        var rvAutoplayCountDown:Int = 0

        @SerializedName("exit_store_ad_prob")
        var exitStoreRewardAdProb:Int = 0

        @SerializedName("exit_app_ad_prob")
        var exitAppRewardAdProb:Int = 0

        @SerializedName("general_query_interval")
        var generalQueryInterVal:Int = 0

        @SerializedName("match_query_interval")
        var matchQueryInterVal:Int = 0

        /**
         * Treats exitAppRewardAdProb as a percentage threshold. Each call draws a new number from
         * RandomUtil.nextIntInRange(1, 101), so repeated calls can give different answers.
         */
        fun enableExitApp():Boolean {
            return RandomUtil.nextIntInRange(1, 101) <= exitAppRewardAdProb
        }

        /**
         * The same roll as enableExitApp, compared with the store-exit threshold.
         */
        fun enableExitStore():Boolean {
            return RandomUtil.nextIntInRange(1, 101) <= exitStoreRewardAdProb
        }
    }

    class FreeCoinsRewardAd {

        @SerializedName("tp_user_image_url")
        var tpImageUrl:String = ""

        @SerializedName("ad_open")
        var adOpen:Boolean = false

        @SerializedName("rv_ad_id")
        var adId:String = ""

        @SerializedName("complete_required_times")
        var completeTotalCount: Int = 0

        @SerializedName("complete_current_times")
        var completeCurrentCount:Int = 0

        @SerializedName("complete_reward_score")
        var completeScore:Int = 0

        /**
         * After registration, this many seconds pass before these ads are shown; it is added to
         * the account creation time.
         */
        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0//注册后多久不保护

        @SerializedName("reward_cooldown_end_at")
        var rewardEndAt: Long = 0//双激励时间戳

        /**
         * The entrance needs the group check and the end of the registration grace period.
         */
        fun enableFreeCoinsRewardAd():Boolean {
            return enableFreeCoinsRewardGroup() && isNotProtectPeriod()
        }

        fun enableFreeCoinsRewardGroup():Boolean {
            return adOpen && !TextUtils.isEmpty(adId)
        }//广告开关控制是否进实验

        private fun isNotProtectPeriod():Boolean {
            val createTime = CurrentUserHelper.getInstance().createTimeSecond
            return createTime > 0 && registerAfterIntervalTime + createTime < TimeUtil.currentTimeSeconds()
        }

        val protectionPeriod : Long
            get() {
                return registerAfterIntervalTime + CurrentUserHelper.getInstance().createTimeSecond
            }

        fun isCompleteCount():Boolean {
            // Uses exact equality, so a current count above the required count gives false.
            return completeCurrentCount == completeTotalCount
        }

        fun updateFreeCoinsRewardEndAt(endAt:Long) {
            // Only a later value replaces the stored end. An earlier or equal value is ignored, so
            // the cool-down never shortens.
            if (endAt > rewardEndAt) {
                rewardEndAt = endAt
            }
        }

        fun validRewardEndAt():Boolean {
            // Valid only when it is set (positive) and still in the future, measured in seconds.
            return rewardEndAt > 0L && rewardEndAt > TimeUtil.currentTimeSeconds()
        }
    }
}
