/*
 * A reward-granted dialog for the notice rewarded ad. The title shows "+" and the completion
 * reward score, and the description reuses the remaining-count text with the count highlighted.
 * The only control is a confirm button that ignores double taps and closes the dialog.
 */
package com.quasaza.chacha.app.modules.ads.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.apkfuns.publicroomlibrary.view.SpannableBuilder
import com.quasaza.chacha.R
import com.quasaza.chacha.app.helper.AdMaxConfigHelper
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogAdsNoticeCompleteRewardBinding

class NoticeAdCompleteDialog : BaseDialog() {
    /**
     * Null until onViewCreated binds the view.
     */
    private var binding: DialogAdsNoticeCompleteRewardBinding? = null
    override fun getLayoutRes(): Int {
        return R.layout.dialog_ads_notice_complete_reward
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogAdsNoticeCompleteRewardBinding.bind(view)
        // Example: completeRewardScore 50 gives the title "+50", and a missing notify ad config
        // gives "+0".
        binding?.let { bind ->
            bind.titleText.text = "+${AdMaxConfigHelper.getInstance().notifyRvAd?.completeRewardScore ?: 0}"
            val ad = AdMaxConfigHelper.getInstance().notifyRvAd
            // Uses the same string resource and highlighting as the not-finished dialog, so the
            // count is coloured wherever it appears in the formatted text. The non-null assertion
            // throws if the formatter returns null.
            val description = ResourceUtil.getFormattedString(
                R.string.ads_reward_no_finish_text2,
                (ad?.remainingRewardTime ?: 0).toString()
            )!!
            // Highlight the remaining reward count inside the description
            SpannableBuilder(description, bind.descriptionText)
                .colorTarget(
                    (AdMaxConfigHelper.getInstance().notifyRvAd?.remainingRewardTime ?: 0).toString(),
                    Color.parseColor("#ff61ac")
                )
                .applyToTextView()
            bind.confirmButton.setOnClickListener {
                if (DoubleClickUtil.isDoubleClick()) {
                    return@setOnClickListener
                }
                dismiss()
            }
        }
    }
}
