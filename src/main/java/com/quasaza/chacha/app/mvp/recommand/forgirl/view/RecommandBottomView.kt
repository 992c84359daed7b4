/*
 * Drives a recommendation wall's bottom panel, which offers a refresh button and a countdown to
 * the next refresh. Subclasses supply onRefreshClicked. The owner calls setNextAt with the next
 * refresh time and fetchRefreshState to show remaining free refreshes or a price. It calls
 * enableClick to re-arm the button, which disables itself on each tap, and cancelCountdown on
 * teardown. State comes from the WallLimitHelper, WallFreeTimeHelper and CurrentUserHelper
 * singletons and from per-user SharedPrefUtils keys. When a countdown ends, the code may grant one
 * free refresh, and it posts EventBus events.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.view

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import com.quasaza.chacha.R
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.event.TextRedDotEvent
import com.quasaza.chacha.app.event.WallBottomRefreshViewEvent
import com.quasaza.chacha.app.exts.setStrikeThrough
import com.quasaza.chacha.app.exts.throttleClick
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.WallFreeTimeHelper
import com.quasaza.chacha.app.helper.WallLimitHelper
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecMode
import com.quasaza.chacha.app.util.DoubleClickUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.databinding.ViewNoMoreDataRecommandGirlsBinding
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

/**
 * The Context is used only to inflate the layout. The init block reads binding, so the layout is
 * inflated at construction and starts hidden.
 */
abstract class RecommandBottomView(private val context: Context) {
    private val logger: Logger = LoggerFactory.getLogger("RecommandBottomView")

    private var recMode: RecMode? = null

    private val bindingLazy: Lazy<ViewNoMoreDataRecommandGirlsBinding> =
        lazy { ViewNoMoreDataRecommandGirlsBinding.inflate(LayoutInflater.from(context)) }

    private val binding: ViewNoMoreDataRecommandGirlsBinding
        get() = bindingLazy.value

    /**
     * Reading binding triggers the lazy inflate, but init has already done it, so later calls such
     * as the one in setMode only read the cached value.
     */
    private fun ensureBinding() {
        binding
    }

    init {
        binding.root.visibility = View.GONE
        // Taps pass through throttleClick and then DoubleClickUtil. A tap that gets through makes
        // llRefresh unclickable until enableClick is called, so onRefreshClicked cannot fire twice
        // in between.
        binding.llRefresh.throttleClick {
            if (DoubleClickUtil.isDoubleClick()) return@throttleClick
            binding.llRefresh.isClickable = false
            onRefreshClicked()
        }
        // Tracked once per instance at construction, not each time the panel becomes visible.
        StatisticUtils.create("RECOMMEND_COUNTDOWN_EXP").track()
    }

    val rootView: View
        get() = binding.root

    fun enableClick() {
        binding.llRefresh.isClickable = true
    }

    fun setMode(value: RecMode?) {
        recMode = value
        ensureBinding()
    }

    /**
     * Holds the running countdown so a later setNextAt or cancelCountdown can stop it; it is null
     * until the first countdown starts.
     */
    private var countDownTimer: CountDownTimer?  =null

    /**
     * nextAtMills is an absolute wall-clock time in milliseconds. For example, now plus 90000
     * gives a 90-second countdown.
     */
    fun setNextAt(nextAtMills: Long) {
        // Returns early while refreshTimes2 is null, leaving the previous label, digits and
        // running timer untouched.
        if (null == WallLimitHelper.getInstance().refreshTimes2) return
        logger.debug("setNextAt $nextAtMills")
        val remaining = nextAtMills - System.currentTimeMillis()
        // The label depends only on whether the time is still ahead. If remaining is positive but
        // canRefresh is true, the until-recharge text is set while the digits below read zero.
        binding.textView4.setText(if (remaining  > 0) R.string.param_until_recharge
        else R.string.top_up_immediately)
        // Cancelling first means repeated calls never leave two timers writing to the same
        // TextViews.
        countDownTimer?.cancel()
        // A countdown runs only when the time is still ahead and no refresh is allowed. Otherwise
        // the digits are zeroed at once.
        if (remaining  > 0 && !WallLimitHelper.getInstance().canRefresh()) {
           countDownTimer = object :
                CountDownTimer(remaining, TimeUnit.SECONDS.toMillis(1)) {
                // At zero, this zeroes the digits and applies the same reset as the immediate
                // branch below, without rechecking the time.
                override fun onFinish() {
                    binding.textView4.setText(R.string.top_up_immediately)
                    binding.textView.text = "00"
                    binding.textView2.text = "00"
                    binding.textView3.text = "00"

                    CurrentUserHelper.getInstance().get(object :
                        GetCurrentUser.SimpleCallback() {
                        override fun onFetched(user: OldUser) {
                            val times = WallLimitHelper
                                .getInstance().refreshTimes2?.times ?: 0
                            // A non-HiPlus user, or a HiPlus user whose refreshTimes2 count is 0
                            // or absent, gets one free refresh. A HiPlus user with a nonzero count
                            // gets only the refresh event.
                            if (!user.isHiPlus || 0 == times) {
                                WallFreeTimeHelper.getInstance().setFreeTimes(1)
                                // The red-dot flag and event fire only when the stored per-user
                                // timestamp counts as expired by TimeUtil.isExpired. The timestamp
                                // is then rewritten to now either way, so the next check measures
                                // from this moment.
                                if (TimeUtil.isExpired(
                                        SharedPrefUtils.getInstance().getLong(
                                            "LAST_UPDATE_WALL_TIMES"
                                                    + user.uid
                                        )
                                    )
                                ) {
                                    SharedPrefUtils.getInstance().putBoolean(
                                        "CLICK_REFRESH"
                                                + user.uid, true
                                    )
                                    EventBus.getDefault().post(object : TextRedDotEvent() {})
                                }
                                SharedPrefUtils.getInstance().putLong(
                                    "LAST_UPDATE_WALL_TIMES"
                                            + user.uid, TimeUtil.getCurrentTime()
                                )
                            }
                            // Posted once the countdown ends, whether or not a free refresh was
                            // granted.
                            EventBus.getDefault().post(object : WallBottomRefreshViewEvent() {})

                        }
                    })

                }

                // formatCountdown's output is split on colons and padded at the front with "00"
                // until there are three parts. A two-part result such as "01:30" therefore shows
                // as 00, 01, 30.
                override fun onTick(remainingMills: Long) {
                    val time = TimeUtil.formatCountdown(remainingMills, 3).split(":").toMutableList()
                    while (time.size < 3) {
                        time.add(0, "00")
                    }

                    binding.textView.text = time[0]
                    binding.textView2.text = time[1]
                    binding.textView3.text = time[2]

                }

            }
            // The non-null assertion holds because the timer was assigned just above on this same
            // path.
            countDownTimer!!.start()
        } else {
            binding.textView.text = "00"
            binding.textView2.text = "00"
            binding.textView3.text = "00"
            // The user is fetched even when remaining is positive, but the callback then does
            // nothing. Only a nextAtMills at or before now triggers the reset.
            CurrentUserHelper.getInstance().get(object :
                GetCurrentUser.SimpleCallback() {
                override fun onFetched(user: OldUser) {
                    if (remaining <= 0) {
                        val times = WallLimitHelper
                            .getInstance().refreshTimes2?.times ?: 0
                        if (!user.isHiPlus || 0 == times) {
                            WallFreeTimeHelper.getInstance().setFreeTimes(1)
                            if (TimeUtil.isExpired(
                                    SharedPrefUtils.getInstance().getLong(
                                        "LAST_UPDATE_WALL_TIMES"
                                                + user.uid
                                    )
                                )
                            ) {
                                SharedPrefUtils.getInstance().putBoolean(
                                    "CLICK_REFRESH" + user.uid
                                    , true
                                )
                                EventBus.getDefault().post(object : TextRedDotEvent() {})
                            }
                            SharedPrefUtils.getInstance().putLong(
                                "LAST_UPDATE_WALL_TIMES"
                                        + user.uid, TimeUtil.getCurrentTime()
                            )
                        }
                        EventBus.getDefault().post(object : WallBottomRefreshViewEvent() {})

                    }
                }

            })
        }
        // Shown on every call that got past the early return, in both branches.
        binding.linearContainer.visibility = View.VISIBLE
    }

    /**
     * Runs on an accepted tap, after the button has been made unclickable; it stays so until
     * enableClick is called.
     */
    abstract fun onRefreshClicked()

    /**
     * The owner calls this when its screen is destroyed, so the countdown stops writing to these views.
     */
    fun cancelCountdown() {
        countDownTimer?.cancel()
    }

    /**
     * Controls the whole panel, which init starts as GONE; linearContainer inside it is shown
     * separately by setNextAt.
     */
    fun setContentVisible(visiable: Boolean) {
        binding.root.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    /**
     * After fetching the user, this shows a free-refresh counter while canRefresh is true.
     * Otherwise it shows a price when refreshPrice2 exists, or neither.
     */
    open fun fetchRefreshState() {
        CurrentUserHelper.getInstance().get(object :
            GetCurrentUser.SimpleCallback() {
            override fun onFetched(user: OldUser) {
                val refreshPrice = WallLimitHelper
                    .getInstance().refreshPrice2
                if (WallLimitHelper.getInstance().canRefresh()) {
                    val free = WallLimitHelper.getInstance().totalTimes
                    val remaining = WallLimitHelper.getInstance().remainingTimes
                    val rest = WallFreeTimeHelper.getInstance().freeTimes
                    // For a HiPlus user with no remaining refreshes, only the free times count;
                    // otherwise free times are added to the limit counts. For example, rest 1,
                    // remaining 2 and totalTimes 3 for a non-HiPlus user shows (3/4).
                    val left = if (user.isHiPlus && 0 == remaining) rest else (rest + remaining)
                    val all = if (user.isHiPlus && 0 == remaining) rest else (rest + free)
                    // When either number is zero, textView6 is not touched and keeps its earlier
                    // text and visibility.
                    if (0 != all && left != 0) {
                        binding.textView6.text = "($left/$all)"
                        binding.textView6.visibility = View.VISIBLE
                    }
                    binding.imageView2.visibility = View.VISIBLE
                    // Hides the price views that an earlier price state may have shown.
                    binding.tvRefreshOriginal.visibility = View.GONE
                    binding.imageView.visibility = View.GONE


                } else if (null != refreshPrice) {
                    val fee = refreshPrice.fee
                    val original = refreshPrice.original
                    binding.imageView.visibility = View.VISIBLE
                    // A fee of 0 or less leaves textView6 as it was rather than showing a price.
                    if (fee > 0) {
                        binding.textView6.text = "$fee"
                        binding.textView6.visibility = View.VISIBLE
                    }

                    // The original price is struck through only when it differs from fee. For
                    // example, fee 5 and original 10 show 5 beside a crossed-out (10).
                    if (fee == original) {
                        binding.tvRefreshOriginal.visibility = View.GONE
                    }
                    else{
                        binding.tvRefreshOriginal.text = "($original)"
                        binding.tvRefreshOriginal.setStrikeThrough(true)
                        binding.tvRefreshOriginal.visibility = View.VISIBLE
                    }
                    binding.imageView2.visibility = View.GONE
                } else {
                    // With neither free refreshes nor a price, only textView6 and imageView2 are
                    // hidden; imageView and tvRefreshOriginal keep their previous state.
                    binding.textView6.visibility= View.GONE
                    binding.imageView2.visibility = View.GONE
                }
            }
        })
    }

}
