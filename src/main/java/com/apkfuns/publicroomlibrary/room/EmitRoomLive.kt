/*
 * Emits LIVE through the room service's room state from getRoomState().
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitRoomLive(){
    getRoomState().emit(RoomService.RoomState.LIVE)
}
