/*
 * Wraps a nullable AppInfo read from the app_info JSON key.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

data class GetAppInfoV2Response(
    @SerializedName("app_info") val appInfo: AppInfo?,
)
