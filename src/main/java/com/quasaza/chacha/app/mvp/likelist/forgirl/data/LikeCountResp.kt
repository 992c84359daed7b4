/*
 * Response with the total and new like counts, read from "all_count" and "new_count" and left at 0
 * when absent.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl.data

import com.quasaza.chacha.app.data.response.BaseResponse
import com.google.gson.annotations.SerializedName

class LikeCountResp : BaseResponse() {
    @SerializedName("all_count")
    val allCount: Int = 0

    @SerializedName("new_count")
    val newCount: Int = 0

    /**
     * Equality compares only the two counts, not inherited fields, and hashCode agrees; for
     * example, all 3 and new 1 hash to 31*3+1 = 94.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeCountResp) return false
        if (allCount == other.allCount && newCount == other.newCount) return true
        return false
    }

    override fun hashCode(): Int {
        var result = allCount
        result = 31 * result + newCount
        return result
    }

    override fun toString(): String {
        return "LikeCountResp(all=$allCount, new=$newCount)"
    }

}
