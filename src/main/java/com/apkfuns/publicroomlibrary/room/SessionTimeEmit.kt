package com.apkfuns.publicroomlibrary.room

/**
 * Writes sessionTimeState, the value the room screen shows as its time.
 */
suspend fun RoomService.emitSessionTime(time: Long) {
    sessionTimeState.emit(time)
}
