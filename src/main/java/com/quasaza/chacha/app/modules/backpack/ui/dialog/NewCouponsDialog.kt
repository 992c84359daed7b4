/*
 * Dialog that shows a call coupon's description, discount and remaining validity, and counts that
 * validity down once a second. While the ticket is valid and not yet expired, a CountDownTimer
 * rewrites the countdown text on each tick and dismisses the dialog when time runs out. Closing
 * the dialog or using the coupon cancels the timer before dismissing. Using it first goes through
 * goToConversation, which looks for a pc girl conversation to open with the ticket. Otherwise it
 * opens the main screen on a tab chosen from app config.
 */
package com.quasaza.chacha.app.modules.backpack.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.data.AppConfigInformation
import com.quasaza.chacha.app.data.CombinedConversationWrapper
import com.quasaza.chacha.app.data.RelationUserWrapper
import com.quasaza.chacha.app.data.comparator.CombinedConversationWrapperComparator
import com.quasaza.chacha.app.exts.onSingleClick
import com.quasaza.chacha.app.helper.AppInformationHelper
import com.quasaza.chacha.app.helper.ConversationHelper
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket
import com.quasaza.chacha.app.modules.backpack.data.TicketState
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.widget.dialog.BaseDialog
import com.quasaza.chacha.databinding.DialogCallCouponLayoutBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Collections

class NewCouponsDialog(private var ticket: CallCouponTicket) : BaseDialog() {

    private val logger: Logger = LoggerFactory.getLogger("NewVouchersDialog")
    private var countDownTimer: CountDownTimer? = null
    private lateinit var binding: DialogCallCouponLayoutBinding

    override fun getLayoutRes(): Int = R.layout.dialog_call_coupon_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackPressable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        logger.debug("initViews ticket = {}", ticket)
        // binding is lateinit, and the click handlers and timer callbacks read it, so it must be
        // bound before any of them can fire.
        binding = DialogCallCouponLayoutBinding.bind(view)
        // The icon view closes the dialog; the title view further down triggers use-now.
        binding.couponIcon.onSingleClick { onCloseClicked(it) }
        binding.valueText.text = ticket.desc
        binding.expiryText.text = "- " + ticket.discount + "%"
        // This is the initial text before the first tick: the remaining milliseconds are divided
        // by 1000, so 90,500 ms left is passed as 90 seconds. An already expired ticket passes a
        // negative value here.
        binding.actionText.text = ResourceUtil.getFormattedString(
            R.string.coupon_expire_countdown,
            TimeUtil.formatDuration(
                (ticket.expireAt - System.currentTimeMillis()) / 1000, 3, true
            )
        )

        binding.titleText.onSingleClick { onUseNowClicked(it) }

        // Cancels any timer left from an earlier initViews, such as after the view is recreated,
        // so an old timer stops writing to the text.
        countDownTimer?.cancel()
        countDownTimer = null

        // A timer starts only for a Validate ticket whose expiry still lies ahead; otherwise the
        // text keeps its initial value and the dialog stays until it is closed.
        if (ticket.status == TicketState.Validate && ticket.expireAt > System.currentTimeMillis()) {
            val l = ticket.expireAt - System.currentTimeMillis()
            // Counts the remaining time down in one-second steps; for example, 5,000 ms left gives
            // about five ticks before onFinish.
            countDownTimer = object : CountDownTimer(l, 1_000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.actionText.text = ResourceUtil.getFormattedString(
                        R.string.coupon_expire_countdown,
                        TimeUtil.formatDuration(
                            millisUntilFinished / 1000, 3, true
                        )
                    )
                }

                override fun onFinish() {
                    binding.actionText.visibility = View.GONE
                    // Hides the countdown and closes the dialog once the coupon has run out.
                    dismiss()
                }
            }.also { it.start() }
        }
    }

    private fun onCloseClicked(view: View) {
        countDownTimer?.cancel()
        dismiss()
    }

    private fun onUseNowClicked(view: View) {
        // Navigation starts before dismiss, while the dialog still has the activity that
        // goToConversation needs.
        goToConversation()
        countDownTimer?.cancel()
        dismiss()
    }

    // Opens the first pc girl conversation with this coupon, otherwise the main screen
    fun goToConversation() {
        // Returns on a rapid second click, or when the dialog is no longer attached, because every
        // navigation below needs the activity.
        if (DoubleClickUtil.isDoubleClick() || activity == null) {
            return
        }
        // Captured before the async fetch, so the callbacks can still use it after the dialog has
        // been dismissed.
        val activity = activity as Activity
        ConversationHelper.getInstance().getTotalConversationList(object : BaseGetObjectCallback<List<CombinedConversationWrapper>?> {
            override fun onFetched(combinedConversationWrappers: List<CombinedConversationWrapper>?) {
                if (combinedConversationWrappers != null) {
                    // Sorts the fetched list in place with the conversation comparator, so the
                    // first pc girl conversation in that order is the one opened.
                    Collections.sort(combinedConversationWrappers, CombinedConversationWrapperComparator())
                    for (wrapper in combinedConversationWrappers) {
                        if (wrapper != null) {
                            val relationUser: RelationUserWrapper? = wrapper.relationUser
                            if (relationUser != null && relationUser.isPcGirl) {
                                // Skips navigation if the activity was destroyed during the fetch,
                                // but still returns below, so no fallback runs.
                                if (!activity.isDestroyed) {
                                    ActivityUtil.startChatMessageWithCoupon(
                                        activity,
                                        wrapper,
                                        false,
                                        true,
                                        ticket
                                    )
                                }
                                return
                            }
                        }
                    }
                }
                // Reached when the list is null or holds no pc girl conversation: the main screen
                // opens on the swap tab if config enables it, and on the chat tab otherwise.
                AppInformationHelper.getInstance().getAppConfigInformation(object : BaseGetObjectCallback<AppConfigInformation?> {
                    override fun onFetched(appConfigInformation: AppConfigInformation?) {
                        if (activity.isDestroyed) {
                            return
                        }
                        if (appConfigInformation != null && appConfigInformation.isEnableSwapTab) {
                            ActivityUtil.startMainWithTarget(activity, "GO_TO_SWAP")
                        } else {
                            ActivityUtil.startMainWithTarget(activity, "GO_TO_CHAT")
                        }
                    }

                    // A failed config fetch falls back to the chat tab.
                    override fun onError(reason: String) {
                        if (activity.isDestroyed) {
                            return
                        }
                        ActivityUtil.startMainWithTarget(activity, "GO_TO_CHAT")
                    }
                })
            }

            // A failed conversation fetch also falls back to the chat tab, without asking for
            // config.
            override fun onError(reason: String) {
                if (activity.isDestroyed) {
                    return
                }
                ActivityUtil.startMainWithTarget(activity, "GO_TO_CHAT")
            }
        })
    }
}
