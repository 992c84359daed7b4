/*
 * Gson model with a cover URL, bulletins and a private call switch status, defaulting to empty
 * strings and 2.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetUpPublicMatchResponse constructor(
    @SerializedName("cover_url") val coverUrl : String? = "",
    @SerializedName("bulletins") var bulletins : String? = "",
    @SerializedName("switch_private_call_status") var switchPrivateCallStatus : Int? = 2
)
