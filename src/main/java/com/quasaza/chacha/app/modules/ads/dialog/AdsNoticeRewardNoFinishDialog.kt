/*
 * A dialog telling the user the notice reward is not finished, with the remaining reward count
 * from the notify ad config highlighted in its text. The primary button starts the notice rewarded
 * ad again after checking the config, whether the ad is ready, and the enable flag. The secondary
 * button just closes the dialog. The view binding is created in onViewCreated before setupViews
 * reads it.
 */
package com.quasaza.chacha.app.modules.ads.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.apkfuns.publicroomlibrary.view.SpannableBuilder
import com.quasaza.chacha.R
import com.quasaza.chacha.app.helper.AdMaxConfigHelper
import com.quasaza.chacha.app.helper.RewardAdHelper
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.ToastUtils
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogAdsRewardNoticeNoFinishBinding

class AdsNoticeRewardNoFinishDialog : BaseDialog() {
    /**
     * Bound in onViewCreated; reading it before then throws.
     */
    private lateinit var viewBinding: DialogAdsRewardNoticeNoFinishBinding
    override fun getLayoutRes(): Int {
        return R.layout.dialog_ads_reward_notice_no_finish
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = DialogAdsRewardNoticeNoFinishBinding.bind(view)
        this.setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap outside does not close the dialog, but the back key still does.
        setCanceledOnTouchOutside(false)
        this.setBackPressable(true)
    }

    private fun setupViews() {
        val ad = AdMaxConfigHelper.getInstance().notifyRvAd
        // A missing notify ad config falls back to 0. Example: remainingRewardTime 3 puts "3" into
        // the string, and the same "3" is coloured below. The non-null assertion throws if
        // getFormattedString returns null.
        val description = ResourceUtil.getFormattedString(
            R.string.ads_reward_no_finish_text2,
            (ad?.remainingRewardTime ?: 0).toString()
        )!!
        // Highlight the remaining reward count inside the description
        SpannableBuilder(description, viewBinding.contentText)
            .colorTarget(
                (AdMaxConfigHelper.getInstance().notifyRvAd?.remainingRewardTime ?: 0).toString(),
                Color.parseColor("#ff61ac")
            )
            .applyToTextView()
        viewBinding.primaryButton.setOnClickListener {
            // Checks run in order and each failure ends the click: a double tap or a missing ad
            // config is ignored silently, and an ad that is not ready shows a toast. A disabled
            // feature also shows a toast and leaves the dialog open.
            if (DoubleClickUtil.isDoubleClick()) return@setOnClickListener

            if (AdMaxConfigHelper.getInstance().adMaxConfig == null) return@setOnClickListener
            if (!RewardAdHelper.getInstance()
                    .isAdReady(AdMaxConfigHelper.getInstance().noticeAdId)
            ) {
                ToastUtils.showShort(R.string.load_ad_fail)
                return@setOnClickListener
            }
            if (AdMaxConfigHelper.getInstance().isNoticeRewardAdEnabled) {
                // The dialog is dismissed before the rewarded ad screen starts, and only after
                // every check has passed.
                dismiss()
                ActivityUtil.startRewardedAds(
                    activity,
                    AdMaxConfigHelper.getInstance().noticeAdId,
                    "notify_rv_ad"
                )
            } else {
                ToastUtils.showShort(R.string.fun_coins_not_enabled)
            }
        }
        viewBinding.secondaryButton.setOnClickListener {
            dismissInternal()
        }
    }

    companion object
}
