/*
 * Gson request body naming a target user and a live room, with type defaulting to 1.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForMicExitRequest constructor(
    @SerializedName("target_uid") val targetUid: String,
    @SerializedName("live_room_id") val liveRoomId: String,
    @SerializedName("type") val type: Int = 1
)
