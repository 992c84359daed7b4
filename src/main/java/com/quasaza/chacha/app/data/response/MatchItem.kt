/*
 * Gson model of one match list entry, each property filled from the snake_case JSON key named in
 * its SerializedName annotation.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

data class MatchItem(
    @SerializedName("live_room_id")
    val liveRoomId: String,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("user_icon")
    val userIcon: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("user_icon_mini")
    val userIconMini: String,
    @SerializedName("nation_code")
    val nationCode: String,
    @SerializedName("with_dwh_app_id")
    val withDwhAppId: Int,
    @SerializedName("cover_url")
    val coverUrl: String
)
