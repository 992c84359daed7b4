/*
 * Emits END on roomState, a state distinct from the FINISH emitted elsewhere.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.room.RoomService.RoomState

/**
 * 服务器非法结束比赛
 */
internal suspend fun RoomService.liveOrderMsgObservable20() {
    roomState.emit(RoomState.END)
}
