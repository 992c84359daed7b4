/*
 * Sets the PC state to REJECTED and leaves the room state unchanged.
 */
package com.apkfuns.publicroomlibrary.room

suspend fun RoomService.onLeaveChannel() {
    pcState.emit(RoomService.PcState.REJECTED)
}
