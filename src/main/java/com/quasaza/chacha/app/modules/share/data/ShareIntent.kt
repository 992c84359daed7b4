/*
 * Carries the text and string-keyed links map for a share, parcelable so it travels in fragment
 * arguments.
 */
package com.quasaza.chacha.app.modules.share.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShareIntent(
    val text: String,
    val linksMap: Map<String, String>
) : Parcelable
