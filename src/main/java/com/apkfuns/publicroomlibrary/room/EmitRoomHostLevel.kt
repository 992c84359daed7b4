/*
 * Emits HOST_LEVEL through the room service's room state from getRoomState().
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitRoomHostLevel() {
    getRoomState().emit(RoomService.RoomState.HOST_LEVEL)
}
