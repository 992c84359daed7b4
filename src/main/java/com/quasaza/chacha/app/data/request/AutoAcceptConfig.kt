/*
 * Holds two integer pop-up settings read from the show_pop_match_skip and show_pop_match_times
 * keys.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

data class AutoAcceptConfig(
    @SerializedName("show_pop_match_skip") val showPopMatchSkip: Int,
    @SerializedName("show_pop_match_times") val showPopMatchTimes: Int,
)
