/*
 * Emits OTHER_CONN through the room service's PC state from getPcState().
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitPcOtherConn() {
    getPcState().emit(RoomService.PcState.OTHER_CONN)
}
