/*
 * Request body that carries the id from which new likes are counted, sent as "id" along with
 * BaseRequest's fields; equality and hash use only that id.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl.data

import com.quasaza.chacha.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

class LikeCountReq(
    @SerializedName("id")
    private val newStartId: Long
) : BaseRequest() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeCountReq) return false
        if (newStartId == other.newStartId) return true
        return false
    }

    override fun hashCode(): Int {
        return newStartId.hashCode()
    }

    override fun toString(): String {
        return "LikeCountReq(newStartId=$newStartId)"
    }
}
