/*
 * Emits LIVE on roomState without touching pcState or any video bus.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.room.RoomService.RoomState

/**
 * 首次声网频道连接回调
 */
internal suspend fun RoomService.liveOrderMsgObservable2() {
    roomState.emit(RoomState.LIVE)
}
