/*
 * Request body that Gson serializes using the snake_case keys from SerializedName; @Keep stops
 * code shrinking from renaming or removing it, which would break reflection-based serialization.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SaveAudioOrVideoStatusRequest(
    @SerializedName("user_type") val userType: Int,
    @SerializedName("target_uid") val targetUid: Long,
    @SerializedName("save_name") val saveName: String,
    @SerializedName("status") val status: Int,
    @SerializedName("live_room_id") val liveRoomId: String
) {
    /**
     * Allowed values for userType and saveName.
     */
    companion object {
        const val USER_TYPE_OWNER = 1
        const val USER_TYPE_OTHER = 2

        const val SAVE_CAMERA = "camera"
        const val SAVE_MICROPHONE = "microphone"
    }
}
