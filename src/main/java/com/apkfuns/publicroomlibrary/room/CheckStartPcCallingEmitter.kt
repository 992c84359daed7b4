/*
 * Sets the service's pcState flow to CALLING each time it is invoked.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 通知pc状态为呼叫中
 */
internal class CheckStartPcCallingEmitter(private val service: RoomService) {
    suspend operator fun invoke() {
        service.pcState.emit(RoomService.PcState.CALLING)
    }
}
