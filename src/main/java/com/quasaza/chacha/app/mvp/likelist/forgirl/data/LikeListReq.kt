/*
 * Request for one page of likes, whose cursor is sent as "next_token"; it is mutable so a caller
 * can set it after construction.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl.data

import com.quasaza.chacha.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

class LikeListReq(@SerializedName("next_token") var nextToken: Long) : BaseRequest() {

    /**
     * Equality and hash depend only on nextToken.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeListReq) return false
        if (nextToken == other.nextToken) return true
        return false
    }

    override fun hashCode(): Int {
        return nextToken.hashCode()
    }

    override fun toString(): String {
        return "LikeListReq(nextToken=$nextToken)"
    }
}
