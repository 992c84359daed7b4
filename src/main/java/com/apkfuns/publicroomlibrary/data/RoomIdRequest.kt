/*
 * Gson request body with a token, a live room ID and an optional target UID, serialized under the
 * snake_case keys given.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomIdRequest(
        @SerializedName("token")
        val token: String,
        @SerializedName("live_room_id")
        val liveRoomId: String,
        @SerializedName("target_uid")
        val targetUid: String? = null
)
