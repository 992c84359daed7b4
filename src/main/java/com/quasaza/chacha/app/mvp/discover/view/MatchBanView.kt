/*
 * Shows a match-ban panel that is inflated from a ViewStub only when the binding is first touched.
 * syncBanInfo is the entry point: null hides the panel, and a bean goes to bindBanBean, which
 * picks one of three layouts: permanent with paid unban (community links, appeal label, unlock
 * button), permanent without paid unban (appeal button), or timed (notice, start time, countdown,
 * then a confirm button). User actions go to the Listener given by setListener. A popup statistic
 * is tracked only when the bean differs from the previous one, and any running countdown is
 * cancelled on each bind, so only one timer writes the labels at a time.
 */
package com.quasaza.chacha.app.mvp.discover.view

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.exts.onThrottledClick
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.MatchBanBean
import com.quasaza.chacha.app.helper.MatchBanHelper
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SpannableUtil
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.databinding.ViewMatchBanLayoutBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class MatchBanView {
    /**
     * Only stores the stub, so nothing is inflated while no ban has been shown.
     */
    constructor(viewStub: ViewStub) {
        this.viewStub = viewStub
    }

    private val logger: Logger = LoggerFactory.getLogger("MatchBanView")
    private var listener: Listener? = null
    /**
     * ViewStub.inflate removes the stub from its parent, so a second call would fail; the lazy
     * delegate makes sure it runs exactly once.
     */
    private val bindingLazy = lazy {
        ViewMatchBanLayoutBinding.bind(viewStub.inflate())
    }

    private val binding by bindingLazy

    private val viewStub: ViewStub
    /**
     * Set to true on the first bind and never reset, so it records that the stub has already been
     * inflated.
     */
    private var banVisible = false

    /**
     * Compared with != (equals) after each bind, so RVC_BAN_POPUP is tracked once per distinct
     * bean and not on every resync of the same one.
     */
    private var lastBanBean: MatchBanBean? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Resolved once at construction and reused for the remaining-time title and the countdown
     * text.
     */
    private val highlightColor = ResourceUtil.getColor(R.color.all_ffefaf)

    fun syncBanInfo(banBean: MatchBanBean?) {
        logger.debug("syncBanInfo: banBean = $banBean")
        if (banBean == null) {
            hideBanView()
        } else {
            banVisible = true
            bindBanBean(banBean)
        }
    }

    /**
     * Reading binding forces inflation, so the check keeps a never-shown stub from being inflated
     * just to be hidden.
     */
    private fun hideBanView() {
        if (banVisible) {
            binding.root.visibility = View.GONE
        }
    }

    private fun bindBanBean(banBean: MatchBanBean) {
        // Stops the previous countdown before the new bean is bound, so its onTick or onFinish
        // cannot overwrite the new bean's labels.
        countDownTimer?.cancel()
        binding.root.visibility = View.VISIBLE
        if (banBean.isPermanent) {
            if (banBean.payUnban) {
                binding.secondLayout.visibility = View.VISIBLE
                val originText = ResourceUtil.getString(R.string.free_community_name)
                // A positive lockMinutes selects the message variant that includes the minutes;
                // zero or negative uses the plain variant.
                val realText = if (banBean.lockMinutes > 0) {
                    ResourceUtil.getString(R.string.freeze_screen_mail_3, originText, banBean.lockMinutes)
                } else {
                    ResourceUtil.getString(R.string.freeze_screen_mail_1, originText)
                }
                binding.tenthLabel.text = realText
                binding.seventhLabel.text = StringBuilder(ResourceUtil.getString(R.string.permanent_start_time_1))
                    .append(TimeUtil.formatDateTime(banBean.limitStartMs))
                binding.fourthLabel.text = ResourceUtil.getString(R.string.reason_des, banBean.reason)
                // The community name may appear twice in the message; the first and last
                // occurrences each get a span, and if it appears only once both indexes are equal
                // and both spans cover the same range.
                val startIndex = realText.indexOf(originText)
                val lastIndex = realText.lastIndexOf(originText)
                // Two span instances are needed because setting the same span object again only
                // moves it to the new range.
                val span1 = CommunityClickSpan(listener)
                val span2 = CommunityClickSpan(listener)
                val spannable = SpannableStringBuilder(realText)
                if (startIndex != -1) {
                    spannable.setSpan(span1, startIndex, startIndex + originText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (lastIndex != -1) {
                    spannable.setSpan(span2, lastIndex, lastIndex + originText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tenthLabel.text = spannable
                // LinkMovementMethod is what makes the ClickableSpans react to taps; the
                // transparent highlight stops the pressed range from being tinted.
                binding.tenthLabel.highlightColor = Color.TRANSPARENT
                binding.tenthLabel.movementMethod = LinkMovementMethod.getInstance()
                // appeal none status
                if (banBean.isAppealNone()) {
                    binding.firstLabel.visibility = View.VISIBLE
                    binding.secondLabel.visibility = View.GONE
                } else {
                    binding.firstLabel.visibility = View.GONE
                    binding.secondLabel.visibility = View.VISIBLE
                }
                binding.firstLabel.text = SpannableUtil.underlineText(ResourceUtil.getString(R.string.appeal))
                // The label switch happens at once, before the listener runs; secondLabel keeps
                // whatever text it last held.
                binding.firstLabel.setOnClickListener { view ->
                    NBSActionInstrumentation.onClickEventEnter(view)
                    binding.firstLabel.visibility = View.GONE
                    binding.secondLabel.visibility = View.VISIBLE
                    StatisticUtils.create("RVC_BAN_UNBLOCK_CLICK")
                        .addParam("action", "appeal")
                        .track()
                    listener?.onAppealClick()
                    NBSActionInstrumentation.onClickEventExit()
                }
                // When the appeal is neither pending nor closed, secondLabel keeps its previous
                // text and colour.
                if (banBean.isAppealPending()) {
                    binding.secondLabel.text = ResourceUtil.getString(R.string.in_review)
                    binding.secondLabel.setTextColor(ResourceUtil.getColor(R.color.all_acff7f))
                } else if (banBean.isAppealClosed()) {
                    binding.secondLabel.text = ResourceUtil.getString(R.string.all_close)
                    binding.secondLabel.setTextColor(ResourceUtil.getColor(R.color.all_fffaf5))
                }
                showUnlockButton(banBean.unBanFee)
            } else {
                // Hides the timed-ban labels and the timed layout, and shows the layout that holds
                // the appeal button.
                val twelfthLabel = binding.twelfthLabel
                twelfthLabel.visibility = View.GONE
                val eleventhLabel = binding.eleventhLabel
                eleventhLabel.visibility = View.GONE
                binding.thirdLayout.visibility = View.VISIBLE
                binding.firstLayout.visibility = View.GONE
                setupAppealButton(banBean.appealStatus)
            }
        } else {
            // Timed ban: the notice, start time and remaining-time title are always filled; the
            // countdown or confirm button depends on remainingMs.
            binding.firstLayout.visibility = View.VISIBLE
            binding.thirdLayout.visibility = View.GONE
            binding.ninthLabel.text = banBean.notice
            binding.sixthLabel.text = StringBuilder(ResourceUtil.getString(R.string.permanent_start_time_1))
                    .append(TimeUtil.formatDateTime(banBean.limitStartMs))
            // Shown only when nextLifeLimit is set, which getBanType also reports as
            // last_count_down.
            binding.eighthLabel.visibility = if (banBean.nextLifeLimit) View.VISIBLE else View.GONE

            val string = SpannableString(ResourceUtil.getString(R.string.time_left_title))
            val colouredSpan = ForegroundColorSpan(highlightColor)
            // Colours from just after the first ':' to the end; for "ab:cd" the colon is at 2, so
            // 3..5 ("cd") is coloured, and with no colon indexOf gives -1, so the whole title is
            // coloured from 0.
            string.setSpan(colouredSpan, string.indexOf(":") + 1, string.toString().length, SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.thirdLabel.text = string

            // A zero or negative remaining time skips the countdown and offers the confirm button
            // straight away.
            if (banBean.remainingMs > 0) {
                startCountDown(banBean.remainingMs, banBean.limitDurationMs)
            } else {
                showConfirmButton()
            }
        }

        // Runs after whichever branch was taken, so every bind takes part in the dedupe check.
        if (banBean != lastBanBean) {
            StatisticUtils.create("RVC_BAN_POPUP")
                .addParam("type", getBanType(banBean))
                .track()
            lastBanBean = banBean
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun startCountDown(remain: Long, total: Long) {
        logger.debug("setupCountDown: reamain = $remain , total = $total")
        // Ticks every 1000 ms; when it finishes, the countdown label is swapped for the confirm
        // button, the same end state showConfirmButton gives for an expired ban.
        countDownTimer = object : CountDownTimer(remain, 1000L) {
            override fun onFinish() {
                binding.fifthLabel.visibility = View.GONE
                binding.firstButton.visibility = View.VISIBLE
                binding.firstButton.onThrottledClick {
                    performConfirm()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each tick replaces the prefixed, coloured text with the bare formatted duration.
                val left = TimeUtil.formatDuration(millisUntilFinished, 3, false)
                binding.fifthLabel.text = left
            }
        }
        // Fills the label with the prefix and the coloured remaining time before the timer starts,
        // so the label already has text before the first tick.
        val countDownTime = TimeUtil.formatDuration(remain, 3, false)
        val countDownText = StringBuilder(ResourceUtil.getString(R.string.left_title_1)).append(" ").append(countDownTime).toString()
        val spannableString = SpannableUtil.colorSubstring(countDownText, countDownTime, highlightColor)
        binding.fifthLabel.text = spannableString
        binding.fifthLabel.visibility = View.VISIBLE
        countDownTimer?.start()
    }

    /**
     * Status 1 shows the submitted text and 3 the closed text, both made unclickable; any other
     * value shows an active appeal button.
     */
    private fun setupAppealButton(status: Int) {
        binding.thirdButton.visibility = View.VISIBLE
        when (status) {
            // appeal submitted
            1 -> {
                binding.thirdButton.isClickable = false
                binding.thirdButton.text = ResourceUtil.getString(R.string.appeal_submitted)
            }
            // appeal closed
            3 -> {
                binding.thirdButton.isClickable = false
                binding.thirdButton.text = ResourceUtil.getString(R.string.all_close)
            }
            else -> {
                binding.thirdButton.setOnClickListener { view ->
                    NBSActionInstrumentation.onClickEventEnter(view)
                    // Reuses the status-1 branch to show the submitted state at once, before the
                    // listener handles the appeal.
                    setupAppealButton(1)
                    StatisticUtils.create("APPEAL_CLICK")
                        .addParam("source", "rvc")
                        .track()
                    listener?.onAppealClick()
                    NBSActionInstrumentation.onClickEventExit()
                }
                binding.thirdButton.isClickable = true
                binding.thirdButton.text = ResourceUtil.getString(R.string.appeal)
            }
        }
    }

    private fun showConfirmButton() {
        binding.fifthLabel.visibility = View.GONE
        val twelfthLabel = binding.twelfthLabel
        twelfthLabel.visibility = View.VISIBLE
        // The label first shows the string with no argument, until the user fetch returns.
        binding.twelfthLabel.text = ResourceUtil.getString(R.string.ok_chat)
        // The callback may run after this method returns and then overwrites twelfthLabel with the
        // user's name.
        CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(oldUser: OldUser?) {
                binding.twelfthLabel.text = ResourceUtil.getString(R.string.ok_chat, oldUser?.availableName)
            }
        })
        binding.firstButton.visibility = View.VISIBLE
        binding.firstButton.onThrottledClick {
            performConfirm()
        }
    }

    /**
     * The same coin string is shown on the button and passed to onUnlockClick.
     */
    private fun showUnlockButton(unlockCoins: String) {
        binding.secondButton.visibility = View.VISIBLE
        binding.secondButton.text = ResourceUtil.getString(R.string.unlock_now, unlockCoins)
        SpannableUtil.applyDefaultGemIcons(binding.secondButton)
        binding.secondButton.onThrottledClick {
            // Inside the throttled click, a second DoubleClickUtil check drops the tap when it
            // counts as a double click.
            if (!DoubleClickUtil.isDoubleClick()) {
                StatisticUtils.create("RVC_BAN_UNBLOCK_CLICK")
                    .addParam("action", "unblock")
                    .track()
                listener?.onUnlockClick(unlockCoins)
            }
        }
    }

    private fun performConfirm() {
        // The clock_end event is tracked only when the ban is no longer active; the listener is
        // called in both cases.
        if (!MatchBanHelper.checkBanActive()) {
            StatisticUtils.create("RVC_BAN_POPUP_CLICK")
                .addParam("type", "clock_end")
                .track()
        }
        listener?.onConfirmClick()
    }

    /**
     * Draws its range as an underlined link in a fixed colour and forwards taps to the listener.
     * The listener is captured when the span is created, so a later setListener does not reach
     * spans that were already built.
     */
    @NBSInstrumented
    class CommunityClickSpan(private val listener: Listener?) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtil.getColor(R.color.all_8080fe)
            ds.isUnderlineText = true
        }

        override fun onClick(widget: View) {
            NBSActionInstrumentation.onClickEventEnter(widget)
            // Clears the widget background so no pressed tint stays after the tap.
            widget.setBackgroundColor(Color.TRANSPARENT)
            if (DoubleClickUtil.isDoubleClick()) {
                // The early return must still call onClickEventExit so that enter and exit stay
                // paired.
                NBSActionInstrumentation.onClickEventExit()
                return
            }
            listener?.onCommunityLinkClick()
            NBSActionInstrumentation.onClickEventExit()
        }
    }
}
