/*
 * A Gson-mapped, parcelable item with an id, a name, an optional icon pair and a mark count.
 * Unlike the other fields, isSelected has no @SerializedName annotation.
 */
package com.quasaza.chacha.app.modules.staggeredcard.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EvaluateItem(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("icon")
        var icon: EvaluateIcon? = null,
        @SerializedName("mark_count")
        var markCount: Int = 0,
        var isSelected: Boolean = false)
    : Parcelable {

    /**
     * Caps the displayed count: 1000 gives "999+", 999 gives "999", and negative values are
     * printed unchanged.
     */
    fun getMarkCountStr(): String {
        return if (markCount > 999) {
            "999+"
        } else {
            markCount.toString()
        }
    }
}
