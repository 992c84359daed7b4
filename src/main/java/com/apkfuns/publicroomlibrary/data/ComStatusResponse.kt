/*
 * Gson model of a bare status code; zero counts as success.
 */
package com.apkfuns.publicroomlibrary.data

import com.google.gson.annotations.SerializedName

data class ComStatusResponse(@SerializedName("status") val status: Int) {
    fun isStatusSuccess(): Boolean = status == 0
}
