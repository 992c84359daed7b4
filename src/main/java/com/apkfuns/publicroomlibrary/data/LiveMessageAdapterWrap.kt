/*
 * Bundles a message with its display texts and flags for one list row.
 */
package com.apkfuns.publicroomlibrary.data

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
class LiveMessageAdapterWrap {
    var groupMessage: GroupMessage? = null
    var groupCommandMessage: LiveOrderMessageInfo? = null
    var translatedText: String? = null
    var darkText: String? = null
    var lightText: String? = null

    var isShowTranslated = true

    var adapterType = 4

    /**
     * True only for a non-empty translation that differs from the body, which counts as empty when
     * absent.
     */
    fun hasTranslatedText(): Boolean {
        return !TextUtils.isEmpty(translatedText) && translatedText != (groupMessage?.body ?: "")
    }
}
