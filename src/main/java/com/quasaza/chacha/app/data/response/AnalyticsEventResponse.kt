/*
 * Gson model for one named analytics event with an optional, free-form property map.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

data class AnalyticsEventResponse(
    @SerializedName("name") val name: String,
    @SerializedName("properties") val properties: Map<String, Any>?
)
