/*
 * Gson model of one page of the match list: page, is_next and status as ints, plus MatchItem
 * entries.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

data class PublicMatchListResponse(
    @SerializedName("page")
    val page: Int,
    @SerializedName("is_next")
    val isNext: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("list")
    val list: List<MatchItem>
)
