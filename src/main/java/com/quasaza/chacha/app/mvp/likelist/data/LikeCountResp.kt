/*
 * Gson-mapped reply to the like-count call, holding total and new like counts, whether the list is
 * unlocked, and the gem cost to unlock it.
 */
package com.quasaza.chacha.app.mvp.likelist.data

import com.quasaza.chacha.app.data.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class LikeCountResp(
        @SerializedName("all_count") val all:Int,
        @SerializedName("new_count") val new:Int,
        @SerializedName("is_unlock") val isUnLock:Boolean,
        @SerializedName("unlock_gems") val unLockGems:Int
) : BaseResponse()
