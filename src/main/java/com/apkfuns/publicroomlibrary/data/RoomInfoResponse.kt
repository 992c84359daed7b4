/*
 * Describes a room as Gson reads it from JSON, with snake_case keys mapped to camelCase properties
 * by @SerializedName. The four mute checks below read the camera and microphone flags for both
 * parties. Every constructor parameter has a default, so Kotlin also generates a no-arg
 * constructor, and a key missing from the JSON keeps its default value.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomInfoResponse(
    @SerializedName("busy_first_name")
    val busyFirstName: String? = "",
    @SerializedName("busy_icon_mini")
    val busyIconMini: String? = "",
    @SerializedName("busy_user_icon")
    val busyUserIcon: String? = "",
    @SerializedName("busy_user_id")
    val busyUserId: Long? = null,
    @SerializedName("busy_nation_code")
    val busyUserNationCode: String? = "",
    @SerializedName("chat_group_id")
    val chatGroupId: String = "",
    @SerializedName("end_time")
    val endTime: String? = "",
    @SerializedName("girl_age")
    val girlAge: Int? = null,
    @SerializedName("girl_first_name")
    val girlFirstName: String? = "",
    @SerializedName("girl_gender")
    val girlGender: String? = "",
    @SerializedName("girl_icon_mini")
    val girlIconMini: String? = "",
    @SerializedName("girl_nation")
    val girlNation: String? = "",
    @SerializedName("girl_nation_code")
    val girlNationCode: String? = "",
    @SerializedName("girl_user_icon")
    val girlUserIcon: String? = "",
    @SerializedName("live_create_time")
    val liveCreateTime: Long? = null,
    @SerializedName("live_room_id")
    val liveRoomId: String = "",
    @SerializedName("live_user_number")
    val liveUserNumber: Int? = null,
    @SerializedName("mbx_uid")
    val mbxUid: String? = "",
    @SerializedName("start_time")
    val startTime: String? = "",
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = "",
    @SerializedName("user_id")
    val userId: Long = 0,
    @SerializedName("bulletins")
    val bulletins: String? = "",
    @SerializedName("cover_url")
    val coverUrl: String? = "",
    @SerializedName("switch_private_call_status")
    val switchPrivateCallStatus: Int? = 2,

    @SerializedName("camera") val camera: Int? = 0,
    @SerializedName("microphone") val microphone: Int? = 0,

    @SerializedName("user_camera") val userCamera: Int? = 0,
    @SerializedName("user_microphone") val userMicrophone: Int? = 0

) {
    // True only when camera is exactly 0. A null or any other value counts as not muted, and a
    // missing key defaults to 0, which counts as muted.
    fun isMuteCamera(): Boolean {
        return camera != null && camera == 0
    }

    // Same rule applied to microphone: a value of 0 means muted, while null or a value like 1
    // means not muted.
    fun isMuteMic(): Boolean {
        return microphone != null && microphone == 0
    }

    // Applies the camera rule to user_camera, which is tracked apart from the room's own camera
    // flag.
    fun isMuteUserCamera(): Boolean {
        return userCamera != null && userCamera == 0
    }

    // Applies the microphone rule to user_microphone. A missing key defaults to 0, so this returns
    // true.
    fun isMuteUserMic(): Boolean {
        return userMicrophone != null && userMicrophone == 0
    }
}
