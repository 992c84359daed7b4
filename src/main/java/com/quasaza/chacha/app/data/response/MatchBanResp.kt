/*
 * Gson model of a match ban: its time window, server time, notice, reason, unban payment, appeal
 * state and punishment details.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

data class MatchBanResp(
    @SerializedName("limit_end_ts")
    val limitEndTs: Int,
    @SerializedName("limit_start_ts")
    val limitStartTs: Long,
    @SerializedName("next_life_limit")
    val nextLifeLimit: Boolean,
    @SerializedName("notice")
    val notice: String,
    @SerializedName("server_ts")
    val serverTs: Int,
    @SerializedName("pay_unban")
    val payUnban: Boolean,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("unban_fee")
    val unBanFee: String,
    @SerializedName("match_appeal_status")
    val appealStatus: Int,
    @SerializedName("lock_minute")
    val lockMinutes: Int,
    @SerializedName("punish_reason")
    val punishReason: String,
    @SerializedName("punish_status")
    val punishStatus: List<String>
)
