/*
 * Gson body sending a token, live room id, live status and user type under snake_case keys.
 */
package com.apkfuns.publicroomlibrary.data

import com.google.gson.annotations.SerializedName

data class SyncCheckStatusRequest(
    @SerializedName("token") val token: String,
    @SerializedName("live_room_id") val liveRoomId: String,
    @SerializedName("live_status") val liveStatus: Int,
    @SerializedName("user_type") val userType: Int
)
