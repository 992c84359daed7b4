/*
 * Immutable record holding a single integer status value.
 */
package com.apkfuns.publicroomlibrary.data

data class LeaveRoomResponse(val status: Int)
