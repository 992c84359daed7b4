/*
 * Shows a prompt telling the user a membership has expired and inviting renewal. On view creation
 * it marks the prompt as shown and fetches the current user. It compares the membership flags
 * stored at the last check against the user's current ones to pick the title, action text and
 * badge, then overwrites those flags so the next showing compares against this one. The renew
 * action logs a click and opens the store, and setSourceInfo supplies values read later by that
 * action and by dismissInternal.
 */
package com.quasaza.chacha.app.widget.dialog

import android.os.Bundle
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.event.BeautyVcpGuideNotPurchaseEvent
import com.quasaza.chacha.app.exts.setOnSafeClickListener
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.databinding.DialogVipGuideBinding
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SubscriptExpirationGuideDialog : BaseDialog() {

    var log: Logger = LoggerFactory.getLogger(this::class.java)
        private set

    private var binding: DialogVipGuideBinding? = null
    /**
     * Passed unchanged to the store launcher when renew is tapped.
     */
    private var showDialog: Boolean = false
    private var sourceType: String? = null
    /**
     * Read once when the dialog object is created, so later experiment changes do not affect an
     * existing dialog.
     */
    private var svipGroup: Boolean = SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled()

    override fun getThemeRes(): Int {
        return R.style.ChaChaDialog_White
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_vip_guide
    }

    override fun dismissInternal() {
        super.dismissInternal()
        // Only the sticker source posts the not-purchased event on dismissal.
        if ("sticker" == sourceType) {
            EventBus.getDefault().post(BeautyVcpGuideNotPurchaseEvent())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogVipGuideBinding.bind(view)
        // Recorded before the user fetch, so the flag is set even if the fetch fails.
        SharedPrefUtils.getInstance().putBoolean("RENEW_VCP_DIALOG_SHOW", true)
        CurrentUserHelper.getInstance().get(object : GetCurrentUser {
            override fun onFetched(oldUser: OldUser?) {
                // With no user, nothing is drawn and the stored flags are left as they were.
                if (oldUser != null) {
                    if (binding != null) {
                        // These are the values saved by the previous successful fetch; the default
                        // of false means a first run never takes the lost-membership branches.
                        val isVcp = SharedPrefUtils.getInstance().getBooleanWithDefault("LAST_TIME_IS_VCP", false)
                        val isSVip = SharedPrefUtils.getInstance().getBooleanWithDefault("LAST_TIME_IS_SVIP", false)
                        log.debug("lastTimeIsVcp = " + isVcp + " lastTimeIsSVip = " + isSVip + " isSvipGroup = " + svipGroup + " isVcp = " + oldUser.isVcp() + " isSVip = " + oldUser.isSVip + " ")
                        // In the experiment group the Vcp-loss case is checked before the SVip
                        // one; stored isVcp true with current isVcp false, for example, picks the
                        // vcp_buy_diamonds_vip text even if SVip was also lost. Outside the group
                        // a fixed default name is used.
                        val vcpOrSVipName =
                                if (svipGroup) {
                                    if (isVcp && !oldUser.isVcp()) {
                                        ResourceUtil.getFormattedString(R.string.vcp_buy_diamonds_vip, ResourceUtil.getString(R.string.svip))
                                    } else if (isSVip && !oldUser.isSVip) {
                                        ResourceUtil.getFormattedString(R.string.vip_history_tip, ResourceUtil.getString(R.string.svip))
                                    } else {
                                        ResourceUtil.getFormattedString(R.string.vip_history_tip, ResourceUtil.getString(R.string.svip))
                                    }
                                } else {
                                    ResourceUtil.getString(R.string.default_vip_history_tip)
                                }

                        binding!!.actionText.text = ResourceUtil.getFormattedString(R.string.vip_expire_tip_renew, vcpOrSVipName)
                        binding!!.titleText.text = ResourceUtil.getFormattedString(R.string.vip_expire_tip, vcpOrSVipName)

                        // The badge follows the same branch order as the name above.
                        binding!!.badgeImage.setImageResource(
                                if (svipGroup) {
                                    if (isVcp && !oldUser.isVcp()) {
                                        R.drawable.vip_expire_icon_vip
                                    } else if (isSVip && !oldUser.isSVip) {
                                        R.drawable.vip_expire_icon_vip_plus
                                    } else {
                                        R.drawable.vip_expire_icon_vip_plus
                                    }
                                } else {
                                    R.drawable.vip_expire_icon_vip
                                }
                        )

                        binding!!.closeIcon.setOnSafeClickListener {
                            dismiss()
                        }

                        binding!!.actionText.setOnSafeClickListener {
                            StatisticUtils.create("VCP_RENEW_BTN_CLICK").track()
                            activity?.apply {
                                // The last argument is 1 only when in the group, previously SVip,
                                // now not SVip and not previously Vcp. For example, stored isVcp
                                // false and isSVip true with current isSVip false gives 1;
                                // anything else gives 0.
                                ActivityUtil.startVcpStoreSimple(this, "renew", showDialog, if (svipGroup && isSVip && !oldUser.isSVip && !isVcp) 1 else 0)
                            }
                            dismiss()
                        }
                    }
                    // Written after the views so the comparisons above use the old values; this
                    // runs even when binding is null.
                    SharedPrefUtils.getInstance().putBoolean("LAST_TIME_IS_VCP", oldUser.isVcp())
                    SharedPrefUtils.getInstance().putBoolean("LAST_TIME_IS_SVIP", oldUser.isSVip)
                }
            }

            // A login or error result leaves the text unset and the stored flags unchanged.
            override fun onNeedLogin() {}
            override fun onError() {}
        })

        // The show event is tracked whatever the outcome of the user fetch.
        StatisticUtils.create("VCP_RENEW_POPUP_SHOW").track()
    }

    fun setSourceInfo(showDialog: Boolean, sourceType: String?) {
        this.showDialog = showDialog
        this.sourceType = sourceType
    }

}
