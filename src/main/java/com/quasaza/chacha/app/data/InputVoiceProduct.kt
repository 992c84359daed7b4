/*
 * Gson model of one voice product: id, icon, fee, duration and a description. Missing keys keep
 * their defaults of 0 or an empty string.
 */
package com.quasaza.chacha.app.data

import com.google.gson.annotations.SerializedName

class InputVoiceProduct {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("icon")
    var icon: String = ""

    @SerializedName("fee")
    var fee: Int = 0

    @SerializedName("duration")
    var duration: Int = 0

    /**
     * Reads the discount_desc key, not a key named desc.
     */
    @SerializedName("discount_desc")
    var desc: String = ""
}
