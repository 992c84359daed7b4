/*
 * Wraps a JSON API reply whose payload type is T.
 */
package com.apkfuns.publicroomlibrary.data

import com.google.gson.annotations.SerializedName

class HttpResponse<T> {
    @SerializedName("result")
    var code: Int? = null

    @SerializedName("message")
    var msg: String? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("analytics")
    var analyticsResponse: AnalyticsResponse? = null

    /**
     * Only a result of 0 counts as success; a missing result gives false.
     */
    fun isSuccess() = code == 0
}
