/*
 * Gson model of per-user feature flags and an optional match tag; only matchUserTag is declared
 * nullable.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

data class GetUserFeatureResponse(
    @SerializedName("is_unstable")
    var isUnstable: Boolean,
    @SerializedName("is_hangup")
    var isHangup: Boolean,
    @SerializedName("is_sexy")
    var isSexy: Boolean,
    @SerializedName("match_user_tag")
    var matchUserTag: String?
)
