/*
 * Holds the selected and unselected icon strings, read by Gson from the same-named JSON keys; both
 * default to empty.
 */
package com.quasaza.chacha.app.modules.staggeredcard.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EvaluateIcon(
        @SerializedName("selected")
        var selected: String = "",
        @SerializedName("unselected")
        var unselected: String = "")
    : Parcelable
