/*
 * Marks the room FINISH and stops no heartbeat, sync or screenshot work.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.room.RoomService.RoomState

/**
 *主持人暂停直播
 */
internal suspend fun RoomService.liveOrderMsgObservable17() {
    roomState.emit(RoomState.FINISH)
}
