/*
 * End-of-reward dialog for the rewarded-ad match filter that offers either a purchase or a
 * maybe-later close. When its view is created, it clears the per-user preference flag that asks
 * for it, builds its notice from nested formatted string resources and tracks a show event. In
 * stage two it also pauses the Discover presenter on creation and calls the presenter's onResume
 * on the maybe-later path. setPresenter and setStageTwo must be called before the view is created,
 * because isStageTwo is read there.
 */
package com.quasaza.chacha.app.mvp.discover.dialog

import android.os.Bundle
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.mvp.discover.DiscoverContract
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogUnlimitedRvcAdRewardFinsishBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UnlimitedRvcAdRewardFinishDialog : BaseDialog() {
    private val log: Logger = LoggerFactory.getLogger("UnlimitedRvcAdRewardFinishDialog")

    private var binding: DialogUnlimitedRvcAdRewardFinsishBinding? = null
    /**
     * Set through setStageTwo; it decides whether the presenter is paused on show and resumed on
     * maybe later.
     */
    private var isStageTwo = false
    private var presenter: DiscoverContract.Presenter? = null

    override fun getLayoutRes(): Int = R.layout.dialog_unlimited_rvc_ad_reward_finsish

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        binding = DialogUnlimitedRvcAdRewardFinsishBinding.bind(v)

        // Cleared as soon as the view is created, so the flag is cleared even if the user picks
        // neither option.
        SharedPrefUtils.getInstance()
            .putBooleanForUser("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", false)
        if (isStageTwo) {
            presenter?.pause()
        }

        binding?.run {
            // The filter name is formatted into the activation message, and that message is then
            // formatted into the extend notice, giving two levels of substitution.
            val param = ResourceUtil.getString(R.string.unlimited_rvc_ad_ticket_filter)
            textView.text = ResourceUtil.getFormattedString(
                R.string.filter_extend_notice,
                ResourceUtil.getFormattedString(R.string.ad_video_reward_mute_activate_effective, param)
            )

            button.setOnClickListener(this@UnlimitedRvcAdRewardFinishDialog::onPurchaseClick)
            titleText.setOnClickListener(this@UnlimitedRvcAdRewardFinishDialog::onMaybeLaterClick)
        }

        StatisticUtils.create("AD_REWARD_END_SHOW")
            .addParam("ad_type", "reward_match_filter")
            .track()
    }

    private fun onPurchaseClick(v: View) {
        // Quick repeated taps return before tracking, so a double tap reports and opens the store
        // only once.
        if (DoubleClickUtil.isDoubleClick()) {
            return
        }
        reportClick("purchase")

        // Opens the store before dismissing, then tells the presenter that mute is off; this path
        // makes no resume call on the presenter.
        ActivityUtil.startVcpStoreSimple(activity, "reward_match_filter", false, 0)
        dismiss()
        presenter?.onMuteChanged(false)
    }

    private fun onMaybeLaterClick(v: View) {
        reportClick("maybe_later")

        if (isStageTwo) {
            presenter?.onResume()
        }
        dismiss()
    }

    /**
     * Both options send the same event and are told apart only by click_action.
     */
    private fun reportClick(type: String) {
        StatisticUtils.create("AD_REWARD_END_CLICK")
            .addParam("ad_type", "reward_match_filter")
            .addParam("click_action", type)
            .track()
    }

    fun setPresenter(presenter: DiscoverContract.Presenter) {
        this.presenter = presenter
    }

    fun setStageTwo(isStageTwo: Boolean) {
        this.isStageTwo = isStageTwo
    }
}
