/*
 * Sets the room state to LIVE, then sets the PC state to REJECTED.
 */
package com.apkfuns.publicroomlibrary.room

suspend fun RoomService.onLiveFinish(){
    roomState.emit(RoomService.RoomState.LIVE)
    pcState.emit(RoomService.PcState.REJECTED)
}
