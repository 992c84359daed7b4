/*
 * Runs a repeating java.util.Timer that periodically checks whether the notice rewarded ad should
 * be scheduled. start creates a timer only when none exists and the notice ad group is enabled,
 * using the notify ad's show interval in seconds as both the first delay and the period. stop
 * cancels it and clears the field so start can run again. Each tick moves to the main thread
 * before checking, so the reward helper is read and changed there.
 */
package com.quasaza.chacha.app.modules.ads

import com.quasaza.chacha.app.helper.AdMaxConfigHelper
import com.quasaza.chacha.app.helper.RewardAdHelper
import com.quasaza.chacha.app.util.ThreadExecutor
import com.quasaza.chacha.app.util.TimeUtil
import java.util.Timer
import java.util.TimerTask

object AdsNoticeTimer {
    private var timer: Timer? = null

    /**
     * Three gates in order: the configured interval since the last reward must have passed, no
     * notice may already be shown, and the notice reward ad must be enabled. Example: with an
     * interval of 300 s and the last reward 200 s ago, it returns at the first gate.
     */
    private fun checkRewardNotice() {
        // Still inside the configured interval (seconds) since the last reward
        if (TimeUtil.getCurrentTimeMillis() - RewardAdHelper.getInstance()
                .lastRewardTime < AdMaxConfigHelper.getInstance().noticeShowIntervalDuration * 1000L
        ) {
            return
        }
        if (RewardAdHelper.getInstance().isRewardNoticeShown) {
            return
        }
        if (AdMaxConfigHelper.getInstance().isNoticeRewardAdEnabled) {
            RewardAdHelper.getInstance().scheduleNoticeAd()
        }
    }

    fun start() {
        if (timer != null) return
        if (AdMaxConfigHelper.getInstance().isNoticeRvAdGroupEnabled) {
            val t = Timer().also {
                timer = it
            }
            val ad = AdMaxConfigHelper.getInstance().notifyRvAd
            val initialDelay = (ad?.showIntervalDuration ?: 0) * 1000L
            val ad2 = AdMaxConfigHelper.getInstance().notifyRvAd
            val interval = (ad2?.showIntervalDuration ?: 0) * 1000L
            // A missing config or a zero interval gives 0 here, and Timer.schedule rejects a
            // period of 0 or less, so the new timer is cancelled and the field cleared instead.
            if (interval <= 0L) {
                t.cancel()
                timer = null
                return
            }
            t.schedule(object : TimerTask() {
                override fun run() {
                    ThreadExecutor.runOnMainThread { checkRewardNotice() }
                }
            }, initialDelay, interval)
        }
    }

    fun stop() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }
}
