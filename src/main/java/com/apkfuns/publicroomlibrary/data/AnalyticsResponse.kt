/*
 * Gson model of an analytics payload: shared properties and a list of events, both nullable.
 */
package com.apkfuns.publicroomlibrary.data

import com.google.gson.annotations.SerializedName

data class AnalyticsResponse constructor(
    @SerializedName("common_properties") val commonProperties: Map<String, Any>?,
    @SerializedName("events") val events: List<AnalyticsEventResponse>?,
)
