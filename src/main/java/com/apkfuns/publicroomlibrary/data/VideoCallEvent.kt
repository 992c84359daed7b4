/*
 * Immutable value holder pairing a numeric id and three nullable strings with two defaulted fields
 * and a required RoomUser.
 */
package com.apkfuns.publicroomlibrary.data

data class VideoCallEvent(
        val uid: Long,
        val convId: String?,
        val channelKey: String?,
        val channelName: String?,
        val isPcGirl : Boolean = false,
        val pcWaitingTime: Long = 0,
        val roomUser: RoomUser
)
