/*
 * Gson response for a sent group message, holding two flags: pass and send.
 */
package com.apkfuns.publicroomlibrary.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SendGroupMessageResponse(
    @SerializedName("pass") val pass: Boolean,
    @SerializedName("send") val send: Boolean
)
