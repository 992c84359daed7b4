/*
 * Emits FINISH on roomState, the same single emission as liveOrderMsgObservable17.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.room.RoomService.RoomState

/**
 * 主持人结束直播，流结束
 */
internal suspend fun RoomService.liveOrderMsgObservable18() {
    roomState.emit(RoomState.FINISH)
}
