/*
 * Sends the speaker user to the video bus, sets room state PC_CONNECTING, then emits PC state
 * SUCCESS, in that order.
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitPcSuccess() {
    getSpeakerVideoBus().emit(getSpeakerUser())
    getRoomState().emit(RoomService.RoomState.PC_CONNECTING)
    getPcState().emit(RoomService.PcState.SUCCESS)
}
