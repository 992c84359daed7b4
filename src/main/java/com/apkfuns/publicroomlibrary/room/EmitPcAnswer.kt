/*
 * Maps an answer to a PC state: REJECTED when false, otherwise CALLING and then startPcWaiting().
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitPcAnswer(answer: Boolean) {
    if (!answer) {
        getPcState().emit(RoomService.PcState.REJECTED)
    } else {
        getPcState().emit(RoomService.PcState.CALLING)
        startPcWaiting()
    }
}
