/*
 * Request body for the like-count call; it sends the stored start id under the JSON key id.
 */
package com.quasaza.chacha.app.mvp.likelist.data

import com.quasaza.chacha.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

data class LikeCountReq(
        @SerializedName("id") var newStartId: Long
) : BaseRequest()
