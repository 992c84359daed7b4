/*
 * Request for one page of the like list, carrying the paging token under next_token.
 */
package com.quasaza.chacha.app.mvp.likelist.data

import com.quasaza.chacha.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

data class LikeListReq(
        @SerializedName("next_token") var nextToken: Long
) : BaseRequest()
