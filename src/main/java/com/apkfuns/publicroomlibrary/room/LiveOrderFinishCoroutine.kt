/*
 * Invoking this emits FINISH on the service's shared room state.
 */
package com.apkfuns.publicroomlibrary.room

class LiveOrderFinishCoroutine(
    private val service: RoomService
) {
    suspend operator fun invoke() {
        service.roomState.emit(RoomService.RoomState.FINISH)
    }
}
