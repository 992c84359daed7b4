/*
 * Emits BUSY through the room service's PC state from getPcState().
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitPcBusy() {
    getPcState().emit(RoomService.PcState.BUSY)
}
