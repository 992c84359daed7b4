/*
 * Shows a dialog offering a rewarded ad for unlimited matches, with gender-specific wording and
 * three random avatars. setShowParams must run before the view is created, since onViewCreated
 * reads the lateinit oldUser. refreshRewardState picks the button mode: an autoplay countdown, a
 * remaining-time label fed by the AdMaxConfigHelper listener, or a plain clickable play button.
 * playRewardAd either launches the rewarded ad and dismisses, or turns autoplay off and re-runs
 * refreshRewardState. The discover presenter is paused while the dialog's view exists and resumed
 * when it is destroyed.
 */
package com.quasaza.chacha.app.modules.ads.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.exts.onSingleClick
import com.quasaza.chacha.app.exts.setVisible
import com.quasaza.chacha.app.helper.AdMaxConfigHelper
import com.quasaza.chacha.app.helper.InterstitialADHelper
import com.quasaza.chacha.app.helper.RewardAdHelper
import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.RandomUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SpannableUtil
import com.quasaza.chacha.app.util.ToastUtils
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogUnlimitedRvcAdBinding
import kotlin.math.ceil

class UnlimitedRvcAdDialog : BaseDialog() {

    /**
     * Null until onViewCreated binds the view, and every use checks for null, so calls made before
     * that do nothing.
     */
    private var binding: DialogUnlimitedRvcAdBinding? = null

    /**
     * initImageIds refills both lists on each view creation, and showRandomAvatars removes picked
     * entries so the three avatars differ.
     */
    private lateinit var girlImageIds: MutableList<Int>
    private lateinit var guyImageIds: MutableList<Int>
    private var countDownTimer: CountDownTimer? = null
    /**
     * Remaining unlimited-reward play time as last read in refreshRewardState. A positive value
     * selects the listener-driven label.
     */
    private var unlimitTime: Long = 0

    private var fromInterstitial: Boolean = false
    private var fromMatch: Boolean = false
    private var adSource: String? = null
    private var countdownEnabled = false
    private var presenter: DiscoverContract.Presenter? = null
    private lateinit var oldUser: OldUser

    /**
     * Registered in refreshRewardState only while unlimited time remains, and removed in
     * onDestroyView. onTick writes the remaining time onto the button, and a state change
     * re-evaluates the button mode.
     */
    private val unlimitTimeListener = object : AdMaxConfigHelper.UnlimitTimeListener {
        // Returns Unit on both paths so the expression-bodied override type-checks whether or not
        // a binding exists.
        override fun onTick(remainStr: String) = binding?.let { viewBinding ->
            viewBinding.button.text = remainStr
            Unit
        } ?: Unit

        override fun onStateChanged(enableFreeCoins: Boolean, enableUnlimit: Boolean) {
            refreshRewardState()
        }
    }

    override fun getLayoutRes(): Int = 2131558782

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogUnlimitedRvcAdBinding.bind(view)
        initImageIds()
        // Paired with the onResume in onDestroyView, so the presenter stays paused for as long as
        // this view exists.
        presenter?.onPause()

        binding?.apply {
            val unlimitedTime = if (oldUser.isMale) {
                ResourceUtil.getString(2132019340)
            } else {
                ResourceUtil.getString(2132019339)
            }
            val matches = if (oldUser.isMale) {
                ResourceUtil.getString(2132019337)
            } else {
                ResourceUtil.getString(2132019338)
            }
            val color = ResourceUtil.getColor(2131100791)

            val spannableString =
                SpannableUtil.colorSubstring(unlimitedTime, matches, color)
            textView.text = spannableString

            showRandomAvatars(oldUser.isMale)

            button.onSingleClick { playRewardAd() }
            // The secondary text and the image close the dialog the same way: they log maybe_later
            // and may hand off to an interstitial.
            textViewTwo.onSingleClick { closeWithMaybeLater() }
            imageView.onSingleClick { closeWithMaybeLater() }
            refreshRewardState()
        }
        trackShowAlert()
    }

    private fun closeWithMaybeLater() {
        trackAlertClick("maybe_later")
        // Passing false tells the interstitial helper that no rewarded video follows, unlike the
        // true passed from playRewardAd.
        showInterstitialIfNeeded(false)
        dismiss()
    }

    private fun refreshRewardState() {
        val viewBinding = binding ?: return
        unlimitTime = AdMaxConfigHelper.getInstance().unlimitRewardPlayTime
        // The button starts hidden-animation and unclickable, and each branch below re-enables
        // only what it needs.
        viewBinding.animationView.setVisible(false)
        viewBinding.button.isClickable = false

        // When opened from an interstitial, count down and then play the reward ad automatically
        if (countdownEnabled && AdMaxConfigHelper.getInstance().rvAutoplayCountDown > 0) {
            // Cancelling any earlier timer stops a re-run from leaving two countdowns that both
            // call playRewardAd.
            countDownTimer?.cancel()
            viewBinding.button.isClickable = true
            // rvAutoplayCountDown is in seconds. With 5, the timer runs 5000 ms and ticks once a
            // second.
            countDownTimer = object : CountDownTimer(AdMaxConfigHelper.getInstance().rvAutoplayCountDown * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (binding == null) {
                        return
                    }
                    // Rounding up shows whole seconds left: 4200 ms remaining displays 5, and 3999
                    // ms displays 4.
                    val num = ceil(millisUntilFinished.toDouble() / 1000).toInt()
                    viewBinding.button.text = ResourceUtil.getFormattedString(2132018149, num)
                }

                override fun onFinish() {
                    // If playRewardAd fails, it clears countdownEnabled before calling
                    // refreshRewardState, so the timer is not restarted.
                    playRewardAd()
                }
            }
            countDownTimer?.start()
        } else if (unlimitTime > 0) {
            // The button stays unclickable while the listener writes the remaining time into it.
            AdMaxConfigHelper.getInstance().addUnlimitTimeListener(unlimitTimeListener, false)
        } else {
            // With no countdown and no unlimited time left, the dialog shows the plain play button
            // with its animation.
            viewBinding.button.setText(2132017530)
            viewBinding.button.isClickable = true
            viewBinding.animationView.setVisible(true)
        }
    }

    private fun trackShowAlert() {
        StatisticUtils.create("AD_ALERT_SHOW")
            .addParam("ad_source", adSource)
            .addParam("ad_type", "reward_match_filter")
            .track()
    }

    private fun trackAlertClick(action: String) {
        StatisticUtils.create("AD_ALERT_CLICK")
            .addParam("ad_source", adSource)
            .addParam("ad_type", "reward_match_filter")
            .addParam("ad_alert_action", action)
            .track()
    }

    private fun showInterstitialIfNeeded(playRewardedVideo: Boolean) {
        // Only a dialog opened from an interstitial hands control back to the interstitial helper.
        if (!fromInterstitial) return
        InterstitialADHelper.getInstance()
            .callShowAdApi(3, fromMatch, playRewardedVideo)
    }

    private fun initImageIds() {
        // Each list holds 15 ids and is rebuilt on every call, so removals from an earlier showing
        // do not carry over.
        girlImageIds = mutableListOf(2131231709, 2131231710, 2131231716, 2131231717, 2131231718, 2131231719, 2131231720, 2131231721, 2131231722, 2131231723, 2131231711, 2131231712, 2131231713, 2131231714, 2131231715)
        guyImageIds = mutableListOf(2131231745, 2131231746, 2131231752, 2131231753, 2131231754, 2131231755, 2131231756, 2131231757, 2131231758, 2131231759, 2131231747, 2131231748, 2131231749, 2131231750, 2131231751)
    }

    fun showRandomAvatars(male: Boolean) {
        // Each removal shortens the list, and the later draws use a smaller bound, so no avatar
        // already shown can be picked again.
        val mainRand = RandomUtil.nextInt(14)
        binding?.apply {
            try {
                if (male) {
                    avatarOne.setImageResource(girlImageIds[mainRand])
                    girlImageIds.removeAt(mainRand)
                    val secondRand = RandomUtil.nextInt(13)
                    avatarTwo.setImageResource(girlImageIds[secondRand])
                    girlImageIds.removeAt(secondRand)
                    val thirdRand = RandomUtil.nextInt(12)
                    avatarThree.setImageResource(girlImageIds[thirdRand])
                } else {
                    avatarOne.setImageResource(guyImageIds[mainRand])
                    guyImageIds.removeAt(mainRand)
                    val secondRand = RandomUtil.nextInt(13)
                    avatarTwo.setImageResource(guyImageIds[secondRand])
                    guyImageIds.removeAt(secondRand)
                    val thirdRand = RandomUtil.nextInt(12)
                    avatarThree.setImageResource(guyImageIds[thirdRand])
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * This must be called before the dialog is shown, so that oldUser is initialized when
     * onViewCreated reads it.
     */
    fun setShowParams(
        oldUser: OldUser,
        showScene: String,
        fromInterstitial: Boolean,
        presenter: DiscoverContract.Presenter?,
        fromMatch: Boolean
    ) {
        this.oldUser = oldUser
        this.adSource = showScene
        this.fromInterstitial = fromInterstitial
        this.presenter = presenter
        this.fromMatch = fromMatch
        // Countdown autoplay applies only when opened from an interstitial; playRewardAd clears
        // this when the ad is not ready or the unlimited reward is disabled.
        this.countdownEnabled = fromInterstitial
    }

    fun playRewardAd() {
        // Repeated calls in quick succession are ignored.
        if (DoubleClickUtil.isDoubleClick()) {
            return
        }
        val adMaxConfig = AdMaxConfigHelper.getInstance().adMaxConfig
        // Without a loaded config, the call does nothing and the dialog stays as it is.
        if (adMaxConfig == null) {
            return
        }
        val rewardAdHelper = RewardAdHelper.getInstance()
        // If the ad is not ready, a toast is shown and the dialog falls back to the manual button,
        // which stops autoplay.
        if (!rewardAdHelper.isAdReady(AdMaxConfigHelper.getInstance().unlimitedRvcAdId)) {
            ToastUtils.showShort(2132017236)
            countdownEnabled = false
            refreshRewardState()
            return
        }
        // The timer is stopped before dismissing so that onFinish cannot start the ad a second
        // time.
        countDownTimer?.cancel()
        countDownTimer = null
        if (AdMaxConfigHelper.getInstance().isUnlimitedRvcAdEnabled) {
            // The dialog is dismissed first. Then the click is logged, the interstitial helper is
            // told a rewarded video follows, and the rewarded ad activity starts.
            dismiss()
            trackAlertClick("watch_claim")
            showInterstitialIfNeeded(true)
            ActivityUtil.startRewardedAds(activity, AdMaxConfigHelper.getInstance().unlimitedRvcAdId, "reward_match_filter_match_count")
        } else {
            ToastUtils.showShort(2132017233)
            countdownEnabled = false
            refreshRewardState()
        }
    }

    override fun onDestroyView() {
        // This mirrors the onPause in onViewCreated. Removing the listener stops onTick from
        // writing to this dialog's button.
        presenter?.onResume()
        AdMaxConfigHelper.getInstance().removeUnlimitTimeListener(unlimitTimeListener)
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
