/*
 * Immutable user record; privateCallFee defaults to 0 and the app and language fields to null.
 */
package com.apkfuns.publicroomlibrary.data

data class RoomUser(
    val userId: Long,
    val token: String,
    val userName: String,
    val avatar: String,
    val nationCode: String,
    val privateCallFee: Int = 0,
    val appName: String? = null,
    val appVersion: String? = null,
    val lang: String? = null
)
