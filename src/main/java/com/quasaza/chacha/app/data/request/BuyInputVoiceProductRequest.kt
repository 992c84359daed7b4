/*
 * Adds a product id, starting at 0, and a room id, starting empty, to a BaseRequest built with its
 * no-argument constructor.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

class BuyInputVoiceProductRequest : BaseRequest() {

    @SerializedName("product_id")
    var productId: Int? = 0

    @SerializedName("room_id")
    var roomId: String? = ""
}
