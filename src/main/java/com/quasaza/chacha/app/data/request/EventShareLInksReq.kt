/*
 * Adds a link type and a page-data string to a token-based BaseRequest.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

class EventShareLInksReq(token: String,@SerializedName("link_type")val type:String,@SerializedName("page_data")val data:String): BaseRequest(token) {
}
