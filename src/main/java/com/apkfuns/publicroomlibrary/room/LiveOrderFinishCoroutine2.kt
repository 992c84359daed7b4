/*
 * Invoking this emits FINISH on the service's room state flow.
 */
package com.apkfuns.publicroomlibrary.room

class LiveOrderFinishCoroutine2(
    private val service: RoomService
) {
    suspend operator fun invoke() {
        service.roomState.emit(RoomService.RoomState.FINISH)
    }
}
