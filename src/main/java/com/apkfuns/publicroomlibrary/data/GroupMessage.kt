/*
 * Models a group chat message as a mutable class with defaults, so it can be built empty and
 * filled field by field, plus two nested immutable records for extra data.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

open class GroupMessage {
    var id: Long? = null
    var groupId: String? = null
    var messageId: String? = null
    var msgType: Int = 0
    var lang: String? = null
    var body: String? = null
    var key: String? = null
    var parameter: String? = null
    var senderUid: Long = 0
    var userIcon: String? = null
    var userName: String? = null
    var readStatus: Int = 0
    var createAt: Long = 0

    /**
     * Gson fills these records by reflection, so Keep preserves their names; live_id maps to
     * liveId, and sendUserInfo nests the sender record.
     */
    @Keep
    data class GroupMessageExtra(
        val type: Int,
        val id: String,
        val uid: Long,
        val parameter: String?,
        val sendUserInfo: SendUserInfo,
        @SerializedName("live_id")
        val liveId: String
    )

    @Keep
    data class SendUserInfo(
        val uid: Long, val icon: String?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("lang")
        val lang: String?
    )
}
