/*
 * Emits FINISH through the room service's room state from getRoomState().
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitRoomFinish() {
    getRoomState().emit(RoomService.RoomState.FINISH)
}
