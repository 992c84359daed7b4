/*
 * Gson-mapped page of the like list, holding the liked ids, the token for the next page and a
 * start id kept as a string. Equality and hashing are written by hand because a Kotlin data class
 * compares Array properties by reference. Here ids go through contentEquals and contentHashCode,
 * so two responses with equal ids, token and start id are equal and hash alike.
 */
package com.quasaza.chacha.app.mvp.likelist.data

import com.quasaza.chacha.app.data.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class LikeListResp(
        @SerializedName("list") val ids: Array<Long>?,
        @SerializedName("next_token") val nextToken:Long,
        @SerializedName("new_start_id") val startId:String?
) : BaseResponse() {

    // ids are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeListResp) return false

        if (ids != null) {
            if (other.ids == null) return false
            if (!ids.contentEquals(other.ids)) return false
        } else if (other.ids != null) return false
        if (nextToken != other.nextToken) return false
        if (startId != other.startId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ids?.contentHashCode() ?: 0
        result = 31 * result + nextToken.hashCode()
        result = 31 * result + (startId?.hashCode() ?: 0)
        return result
    }
}
