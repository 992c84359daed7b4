/*
 * Gson reads the links JSON object into a string-to-string map.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

class ShareLinksResp(
    @SerializedName("links")
    val linkMap: Map<String, String>
) : BaseResponse()
