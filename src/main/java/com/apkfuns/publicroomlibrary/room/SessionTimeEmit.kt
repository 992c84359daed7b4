package com.apkfuns.publicroomlibrary.room

/**
 * The viewer list collector also writes sessionTimeState, with the viewer total.
 */
suspend fun RoomService.emitSessionTime(time: Long) {
    sessionTimeState.emit(time)
}
