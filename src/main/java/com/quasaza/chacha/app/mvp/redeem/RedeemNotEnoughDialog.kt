/*
 * Shows a dialog telling the user how many rewarded-ad uses remain, with that count highlighted in
 * the description text. The count comes from the notifyRvAd entry of AdMaxConfigHelper. The
 * confirm button leads to a rewarded ad: it opens the ad screen if the notice ad is enabled and
 * ready, and otherwise it only requests an ad. The footer text just closes the dialog.
 */
package com.quasaza.chacha.app.mvp.redeem

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.apkfuns.publicroomlibrary.view.SpannableBuilder
import com.quasaza.chacha.R
import com.quasaza.chacha.app.exts.clickWithDebounce
import com.quasaza.chacha.app.helper.AdMaxConfigHelper
import com.quasaza.chacha.app.helper.RewardAdHelper
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogRedeemNotEnoughBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class RedeemNotEnoughDialog : BaseDialog() {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_redeem_not_enough
    }

    /**
     * Bound in onViewCreated and null until then; every use goes through a safe call.
     */
    private var binding: DialogRedeemNotEnoughBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogRedeemNotEnoughBinding.bind(view)
        binding?.apply {
            val notifyRvAd = AdMaxConfigHelper.getInstance().notifyRvAd
            // When there is no notifyRvAd entry, the dialog shows 0 remaining.
            val remainingRewardTime = notifyRvAd?.remainingRewardTime ?: 0
            // The !! throws if the formatted string comes back null.
            val description = ResourceUtil.getFormattedString(R.string.redeem_not_enough_text2, remainingRewardTime.toString())!!
            val descriptionTextView = descriptionText
            // The remaining count is formatted into the description, and its digits are coloured
            // inside that text.
            SpannableBuilder(description, descriptionTextView)
                .colorTarget(remainingRewardTime.toString(), Color.parseColor("#ff61ac"))
                .applyToTextView()

            confirmButton.setOnClickListener { onConfirmClick() }
            // The footer is debounced at the view level, while the confirm path is guarded by
            // DoubleClickUtil inside onWatchAdClick.
            footerText.clickWithDebounce { onCancelClick() }
        }
    }

    private fun onWatchAdClick() {
        // On a double click or with no adMaxConfig the dialog stays open and nothing is
        // requested.
        if (DoubleClickUtil.isDoubleClick() || null == AdMaxConfigHelper.getInstance().adMaxConfig) {
            return
        }
        val rewardAdHelper = RewardAdHelper.getInstance()
        // Both branches dismiss first. Example: with the notice ad enabled and ready for
        // noticeAdId, the ad screen opens tagged "notify_rv_ad"; if either check fails, an ad is
        // only requested under "freecoins".
        if (AdMaxConfigHelper.getInstance().isNoticeRewardAdEnabled && rewardAdHelper.isAdReady(AdMaxConfigHelper.getInstance().noticeAdId)) {
            dismiss()
            ActivityUtil.startRewardedAds(activity, AdMaxConfigHelper.getInstance().noticeAdId, "notify_rv_ad")
        } else {
            dismiss()
            rewardAdHelper.requestRewardAd("freecoins")
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    /**
     * This public entry point only delegates, so callers outside the dialog get the same guards as
     * the button.
     */
    fun onConfirmClick() {
        onWatchAdClick()
    }
}
