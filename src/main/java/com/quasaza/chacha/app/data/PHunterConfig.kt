/*
 * Gson model of a check percentage and a resource URL and version. Two gates are built from these
 * fields, and both stay closed while checkPercent is 0 or negative.
 */
package com.quasaza.chacha.app.data

import android.text.TextUtils
import com.quasaza.chacha.app.util.RandomUtil
import com.google.gson.annotations.SerializedName

class PHunterConfig {
    @SerializedName("check_percent")
    var checkPercent = 0

    @SerializedName("resource_url")
    var resourceUrl: String = ""

    @SerializedName("resource_version")
    var resourceVersion = 0

    private fun openPHunter(): Boolean {
        return checkPercent > 0
    }

    /**
     * Returns false unless checkPercent is positive. Otherwise it passes when checkPercent is at
     * least the value from RandomUtil.nextInt(100), so repeated calls can differ.
     */
    fun enablePHunter(): Boolean {
        if (!openPHunter()) return false
        val result = RandomUtil.nextInt(100)
        return checkPercent >= result
    }

    /**
     * Needs a positive checkPercent and a non-empty resourceUrl, but no random draw.
     */
    fun enableDownload(): Boolean {
        return openPHunter() && !TextUtils.isEmpty(resourceUrl)
    }
}
