/*
 * Mutable Gson body for a group text message; unset string fields serialize as empty strings and
 * extra starts null.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class SendGroupMessageRequest {
    @SerializedName("extra")
    var extra: GroupMessage.GroupMessageExtra? = null

    @SerializedName("group_id")
    var groupId: String = ""

    @SerializedName("text")
    var text: String = ""

    @SerializedName("live_id")
    var liveId: String = ""
}
