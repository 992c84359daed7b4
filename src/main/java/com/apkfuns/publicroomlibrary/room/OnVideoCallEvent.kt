/*
 * Emits the event on pairBus flagged true, while RoomUser payloads are flagged false.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.data.VideoCallEvent

suspend fun RoomService.onVideoCallEvent(it: VideoCallEvent) {
    pairBus.emit(Pair(true, it))
}
