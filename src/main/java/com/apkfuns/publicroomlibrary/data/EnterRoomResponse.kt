/*
 * Gson model of the reply to entering a room: status, media and record keys, optional start text
 * and a consumption total. joinRoomSuccess is true only for status zero.
 */
package com.apkfuns.publicroomlibrary.data

import com.google.gson.annotations.SerializedName

class EnterRoomResponse constructor(
    @SerializedName("status") val status: Int,
    @SerializedName("media_key") val mediaKey: String,
    @SerializedName("record_key") val recordKey: String,
    @SerializedName("start_text") val startText: String?,
    @SerializedName("user_total_consumption") val userTotalConsumption: Double
) {
    fun joinRoomSuccess(): Boolean = status == 0
}
