package com.quasaza.chacha.app.helper

import com.quasaza.chacha.app.data.response.MatchBanResp

/**
 *
 *@property isPermanent 是否是永久禁言
 *@property notice 提示文案
 *@property unBanFee 花费
 * @property nextLifeLimit 是否等下次使用
 * @property remainingMs 封禁禁言剩余时间
 * @property appealStatus
 * 0: 未申诉
 * 1: 已申诉 进行中
 * 3: 已关闭
 * @property lockMinutes 匹配功能锁定时长（分钟）
 *@property limitStartMs 开始时间
 *@property limitEndMs 结束时间
 */
class MatchBanBean(private val matchBanResp: MatchBanResp) {
    /**
     * Timestamps arrive in seconds; an end time of zero or below marks a permanent ban.
     */
    val isPermanent: Boolean = matchBanResp.limitEndTs <= 0
    val notice: String = matchBanResp.notice
    val reason: String = matchBanResp.reason
    val payUnban: Boolean = matchBanResp.payUnban
    val unBanFee: String = matchBanResp.unBanFee

    val nextLifeLimit: Boolean = matchBanResp.nextLifeLimit
    /**
     * Fixed when this object is built and does not shrink with time. Example: end 1000060, server
     * 1000000 gives 60000 ms.
     */
    val remainingMs = (matchBanResp.limitEndTs - matchBanResp.serverTs) * 1000L

    val limitStartMs = matchBanResp.limitStartTs * 1000L
    val limitEndMs = matchBanResp.limitEndTs * 1000L
    val limitDurationMs = (matchBanResp.limitEndTs - matchBanResp.limitStartTs) * 1000L
    val appealStatus = matchBanResp.appealStatus

    val lockMinutes = matchBanResp.lockMinutes
    val punishReason = matchBanResp.punishReason
    val punishStatus = matchBanResp.punishStatus
    fun getPunishStatusText(): String? {
        // Every entry gets a trailing full-width comma, the last one too: ["a","b"] gives "a，b，".
        // An empty list gives "".
        return if (punishStatus.isNotEmpty()) StringBuilder().apply {
            punishStatus.forEach {
                append(it)
                append("，")
            }
        }.toString() else ""
    }

    fun hasFilterLock(): Boolean {
        return punishStatus.isNotEmpty() && punishStatus.any { it == "rvc_filter_lock" }
    }

    fun hasRvcLock(): Boolean {
        // A filter lock takes precedence, so this is false whenever hasFilterLock() is true.
        return punishStatus.isNotEmpty() && !hasFilterLock() && punishStatus.any { it == "rvc_lock" }
    }

    /**
     * The limit is in force now (matching is locked until it ends).
     */
    fun isBanned(): Boolean {
        return !nextLifeLimit
    }

    /**
     * The limit waits for the next use ("等下次使用"): for now the user is only warned.
     */
    fun isWarning(): Boolean {
        return nextLifeLimit
    }

    fun isAppealNone(): Boolean {
        return appealStatus == 0
    }

    fun isAppealClosed(): Boolean {
        return appealStatus == 3
    }

    fun isAppealPending(): Boolean {
        return appealStatus == 1
    }
}
