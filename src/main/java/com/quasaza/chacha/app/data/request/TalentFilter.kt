/*
 * Holds talent filter criteria as lists, each serialized by Gson under its snake_case key.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

/**
 * Only languageLabel may be null; every other list must be supplied, even if empty.
 */
data class TalentFilter(
        @SerializedName("language_label") val languageLabel: List<String>?,
        @SerializedName("language") val language: List<String>,
        @SerializedName("age") val age: List<Int>,
        @SerializedName("labels") val labels: List<Int>,
        @SerializedName("nation") val nation: List<Int>,
        @SerializedName("not_nation")  val notNation: List<Int>
)
