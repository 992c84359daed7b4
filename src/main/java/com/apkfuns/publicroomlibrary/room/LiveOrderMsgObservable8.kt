/*
 * Finishes the room and then leaves the channel, for speakers only.
 */
package com.apkfuns.publicroomlibrary.room

suspend fun RoomService.onReJoinChannelFailed() {
    // A null roomParameter counts as not a speaker, so nothing happens.
    if (roomParameter?.isSpeaker == true) {
        roomState.emit(RoomService.RoomState.FINISH)
        leaveChannel()
    }
}
