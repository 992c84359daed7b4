/*
 * Emits the user on pairBus flagged false, while VideoCallEvent payloads are flagged true.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.data.RoomUser

suspend fun RoomService.onBehalfAnchorPcEvent(user: RoomUser) {
    pairBus.emit(Pair(false, user))
}
