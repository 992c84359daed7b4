/*
 * Holds app configuration that Gson maps from snake_case JSON keys; either nested config may be
 * null.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

/**
 * Only the screenshot-second list, reward URL and reward count can be reassigned; the other fields
 * are fixed once constructed.
 */
data class AppInfo(
    @SerializedName("rvc_config") val rvcConfig: VideoEncoderConfig?,
    @SerializedName("auto_accept_config") val autoAcceptConfig: AutoAcceptConfig?,
    @SerializedName("momento_rvctopc_time") val momentoRvctopcTime: Int,
    @SerializedName("shoot_seconds") var roomScreenshotSecond: MutableList<Int>? = null,
    @SerializedName("user_task_reward_url") var userTaskRewardUrl: String? = null,
    @SerializedName("user_task_reward_num") var userTaskRewardNum: Int? = 0,
    @SerializedName("key_total_max_number") val keyTotalMaxNumber: Int
)
