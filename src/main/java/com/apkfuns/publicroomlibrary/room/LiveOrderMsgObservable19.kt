/*
 * Emits PC_ING_END first, then stops heartbeat, status sync and screenshot work in turn.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.room.RoomService.RoomState

/**
 * 教练主动提前结束比赛
 */
internal suspend fun RoomService.liveOrderMsgObservable19() {
    roomState.emit(RoomState.PC_ING_END)
    stopHeartBeat()
    stopSyncStatus()
    stopScreenShot()
}
