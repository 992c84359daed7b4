/*
 * One page of a like list as parsed by Gson: the user ids, the cursor for the next page and the id
 * where new likes begin, each left null or 0 when absent.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl.data

import com.quasaza.chacha.app.data.response.BaseResponse
import com.google.gson.annotations.SerializedName

class LikeListResp : BaseResponse() {
    @SerializedName("list")
    val idList: Array<Long>? = null

    @SerializedName("next_token")
    val nextToken: Long = 0

    @SerializedName("new_start_id")
    val startId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeListResp) return false
        // Arrays are compared by content, so equal ids in the same order match, and a null list
        // only equals another null list.
        if (idList != null) {
            if (!idList.contentEquals(other.idList)) return false
        } else if (other.idList != null) return false
        if (nextToken != other.nextToken) return false
        if (startId != other.startId) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash uses the array content so that it agrees with equals, and null fields count as
        // 0.
        var result = idList?.contentHashCode() ?: 0
        result = 31 * result + nextToken.hashCode()
        result = 31 * result + (startId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LikeListResp(ids=${idList.contentToString()}, nextToken=$nextToken, startId=$startId)"
    }
}
