/*
 * Gson model of a voice-input purchase result; money and availableDuration stay 0 when their keys
 * are absent.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

class BuyInputVoiceProductResponse : BaseResponse() {
    @SerializedName("money")
    var money: Int? = 0
    @SerializedName("available_duration")
    var availableDuration: Long? = 0
}
