/*
 * Pairs an optional resolution with an encoder code_rate value, both mapped by Gson.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

data class VideoEncoderConfig(@SerializedName("resolution") val resolution: VideoSize?,
                              @SerializedName("code_rate") val codeRate: Int)
