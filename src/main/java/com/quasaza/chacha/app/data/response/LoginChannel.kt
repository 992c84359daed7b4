/*
 * Gson model of one login channel: its type and a register flag.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

data class LoginChannel(
    @SerializedName("type") val type: String,
    @SerializedName("register") val register: Boolean
)
