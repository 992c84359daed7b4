/*
 * Gson model with one Long read from free_unlimited_match_end_at, which stays 0 when the key is
 * absent.
 */
package com.quasaza.chacha.app.data

import com.google.gson.annotations.SerializedName

class FreeUnlimitedMatch {

    @SerializedName("free_unlimited_match_end_at")
    var freeUnlimitedMatchEndAt: Long = 0L
}
