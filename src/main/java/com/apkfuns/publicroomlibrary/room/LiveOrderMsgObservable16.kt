/*
 * Moves the room to LIVE, then resets the screen-share state to NONE, the same two emissions in
 * the same order as liveOrderMsgObservable13.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.room.RoomService.RoomState
import com.apkfuns.publicroomlibrary.room.RoomService.PcState

/**
 * 主持人关闭屏幕共享
 */
internal suspend fun RoomService.liveOrderMsgObservable16() {
    roomState.emit(RoomState.LIVE)
    pcState.emit(PcState.NONE)
}
