/*
 * Request for one page of a live room's user list, written by Gson under snake_case keys.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserListRequest(
    @SerializedName("live_room_id") val liveRoomId: String,
    @SerializedName("page") val page: Int,
    @SerializedName("type") val type: String
)
