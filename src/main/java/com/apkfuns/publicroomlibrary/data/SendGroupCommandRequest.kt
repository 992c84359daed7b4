/*
 * Gson request body carrying a group id, command content and optional target user ids, with equals
 * and hashCode written by hand so the LongArray takes part by content.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SendGroupCommandRequest(
    @SerializedName("group_id") val groupId: String,
    @SerializedName("content") val content: String,
    @SerializedName("to_uid") val uid: LongArray?
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SendGroupCommandRequest
        if (groupId != other.groupId) return false
        if (content != other.content) return false
        // Null-safe: two null arrays are equal, but a null array and an empty one are not.
        if (!uid.contentEquals(other.uid)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (uid?.contentHashCode() ?: 0)
        return result
    }
}
