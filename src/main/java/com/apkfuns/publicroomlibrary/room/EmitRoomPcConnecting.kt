/*
 * Emits PC_CONNECTING through the room state, without touching the PC state.
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitRoomPcConnecting() {
    getRoomState().emit(RoomService.RoomState.PC_CONNECTING)
}
