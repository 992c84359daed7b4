/*
 * Offers the notice rewarded ad and pauses the given presenter while the dialog's view exists,
 * resuming it on destroy. startCountdown uses config to pick how the confirm button behaves: an
 * autoplay countdown that opens the ad when it ends, a cooldown driven by AdMaxConfigHelper's
 * notice-time listener, or a button that can be used at once. showRewardAd is the one path to the
 * ad for both manual and automatic starts, and it runs startCountdown again when the ad is not
 * ready. setShowParams should be called before the view is created, or presenter calls are skipped
 * and ad_source is sent as null.
 */
package com.quasaza.chacha.app.modules.ads.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.clickWithTrigger
import com.quasaza.chacha.app.helper.AdMaxConfigHelper
import com.quasaza.chacha.app.helper.RewardAdHelper
import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.ToastUtils
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogAdsNoticeRewardBinding
import kotlin.math.ceil

class NoticeAdDialog : BaseDialog() {
    var binding: DialogAdsNoticeRewardBinding? = null
        private set

    /**
     * Sent as ad_source in both the show and the click statistics events.
     */
    private var showScene: String? = null
    private var presenter: DiscoverContract.Presenter? = null

    /**
     * Taken from noticeRewardPlayTime on each startCountdown; it only decides whether the cooldown
     * mode is used.
     */
    private var cooldownSeconds: Long = 0

    private var countDownTimer: CountDownTimer? = null

    /**
     * Each tick writes the remaining-time text into the confirm button. A state change runs
     * startCountdown again so the button mode is picked afresh from the current config.
     */
    private val noticeTimeListener: AdMaxConfigHelper.NoticeTimeListener =
        object : AdMaxConfigHelper.NoticeTimeListener {
            override fun onTick(remainStr: String) {
                binding?.let { bind ->
                    bind.confirmButton.text = remainStr
                }
            }

            override fun onStateChanged(enableFreeCoins: Boolean) {
                startCountdown()
            }
        }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_ads_notice_reward
    }

    /**
     * The countdown is cancelled here so its onFinish cannot open the ad after the dialog is
     * destroyed.
     */
    override fun onDestroy() {
        presenter?.onResume()
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.pause()
        binding = DialogAdsNoticeRewardBinding.bind(view)
        binding?.let { bind ->
            bind.subtitleText.text = "${AdMaxConfigHelper.getInstance().notifyRvAd?.completeRewardScore ?: 0}"
            bind.confirmButton.setOnClickListener {
                watchRewardAd()
            }
            // Closes the dialog without sending a click event, unlike the watch path.
            bind.descriptionText.clickWithTrigger {
                dismissSelf()
            }
        }
        startCountdown()

        StatisticUtils.create("AD_ALERT_SHOW")
            .addParam("ad_source", showScene)
            .addParam("ad_type", "rv_ad_notice")
            .track()
    }

    /**
     * Picks one mode: an autoplay countdown when rvAutoplayCountDown > 0, otherwise a cooldown
     * listener when play time > 0, otherwise an immediately enabled button. In the cooldown mode
     * the button stays unclickable.
     */
    private fun startCountdown() {
        // Called from onViewCreated, from the notice-time listener and from the ad-not-ready path;
        // it returns quietly if the view is not bound.
        if (binding == null) return

        cooldownSeconds = AdMaxConfigHelper.getInstance().noticeRewardPlayTime

        // This is the default before the mode is chosen; only the autoplay and no-duration
        // branches make the button clickable again.
        binding!!.confirmButton.isClickable = false
        if (AdMaxConfigHelper.getInstance().rvAutoplayCountDown > 0) {
            // Any earlier timer is cancelled so that a rerun, such as after a failed ad load, does
            // not leave two countdowns that both fire onFinish.
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            binding!!.confirmButton.isClickable = true
            // Auto-play the rewarded ad once the countdown ends
            countDownTimer = object : CountDownTimer(
                AdMaxConfigHelper.getInstance().rvAutoplayCountDown * 1000, 1000
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    if (binding == null) return
                    // ceil rounds partial seconds up. Example: rvAutoplayCountDown 5 gives 5000
                    // ms, the first tick arrives at about 4999 ms and shows 5, and the next at
                    // about 3998 ms shows 4.
                    val sec = ceil(millisUntilFinished / 1000.0).toInt()
                    binding!!.confirmButton.text =
                        ResourceUtil.getFormattedString(
                            R.string.watch_rewarded_and_obtain_play_time,
                            sec
                        )
                }

                override fun onFinish() {
                    // The automatic start goes through the same checks as a tap, so an ad that is
                    // not ready starts a new full countdown instead.
                    showRewardAd(true)
                }
            }
            countDownTimer!!.start()
        } else if (cooldownSeconds > 0) {
            // From here the listener supplies the button text and any later mode change.
            AdMaxConfigHelper.getInstance().addNoticeTimeListener(noticeTimeListener, false)
        } else {
            // Neither autoplay nor cooldown is configured, so the button can be used at once.
            binding!!.confirmButton.setText(R.string.watch_rewarded_and_obtain_play_time_no_duration)
            binding!!.confirmButton.isClickable = true
        }
    }

    fun watchRewardAd() {
        showRewardAd(false)
    }

    private fun showRewardAd(auto: Boolean) {
        // A missing config returns with no toast and leaves any running countdown alone.
        if (DoubleClickUtil.isDoubleClick()) return
        if (AdMaxConfigHelper.getInstance().adMaxConfig == null) return
        if (!RewardAdHelper.getInstance()
                .isAdReady(AdMaxConfigHelper.getInstance().noticeAdId)
        ) {
            ToastUtils.showShort(R.string.load_ad_fail)
            // Restarting means the autoplay mode retries only after another full countdown, and
            // the cooldown mode registers the listener again.
            startCountdown()
            return
        }
        // The timer is cancelled only after the ad is ready and before either branch, so neither
        // outcome can trigger a second automatic start.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
        if (AdMaxConfigHelper.getInstance().isNoticeRewardAdEnabled) {
            dismiss()
            StatisticUtils.create("AD_ALERT_CLICK")
                .addParam("ad_source", showScene)
                .addParam("ad_type", "rv_ad_notice")
                .addParam("ad_alert_action", "watch")
                .track()
            ActivityUtil.startRewardedAds(
                activity,
                AdMaxConfigHelper.getInstance().noticeAdId,
                "notify_rv_ad"
            )
        } else {
            // When disabled, the dialog stays open with the no-duration text, and the button keeps
            // whatever clickability it had.
            ToastUtils.showShort(R.string.fun_coins_not_enabled)
            binding?.confirmButton?.setText(R.string.watch_rewarded_and_obtain_play_time_no_duration)
        }
    }

    private fun dismissSelf() {
        dismiss()
    }

    fun setShowParams(showScene: String, presenter: DiscoverContract.Presenter?) {
        this.showScene = showScene
        this.presenter = presenter
    }
}
