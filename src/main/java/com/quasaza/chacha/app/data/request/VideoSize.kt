/*
 * Width and height, serialized under the short keys w and h.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

data class VideoSize(@SerializedName("w") val width: Int,
                     @SerializedName("h") val height: Int)
