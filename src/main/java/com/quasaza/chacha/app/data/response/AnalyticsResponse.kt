/*
 * Gson model grouping analytics events with properties shared by them; either field is null when
 * absent.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

data class AnalyticsResponse(
    @SerializedName("common_properties") val commonProperties: Map<String, Any>?,
    @SerializedName("events") val events: List<AnalyticsEventResponse>?
)
