/*
 * Emits the result code paired with the service's current pcFee, and only then resets pcState to
 * NONE.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 发出结果码后重置pc状态
 */
internal class CheckStartPcNoneEmitter(
    private val service: RoomService,
    private val code: Int
) {
    suspend operator fun invoke() {
        service.intPairBus.emit(Pair(code, service.pcFee))
        service.pcState.emit(RoomService.PcState.NONE)
    }
}
