/*
 * Gson model of one analytics event: its name plus an optional property map.
 */
package com.apkfuns.publicroomlibrary.data

import com.google.gson.annotations.SerializedName

data class AnalyticsEventResponse constructor(
    @SerializedName("name") val name: String,
    @SerializedName("properties") val properties: Map<String, Any>?
)
