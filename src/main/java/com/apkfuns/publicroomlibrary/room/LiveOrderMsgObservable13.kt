/*
 * Moves the room to LIVE, then resets the screen-share state to NONE.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.room.RoomService.RoomState
import com.apkfuns.publicroomlibrary.room.RoomService.PcState

/**
 * 开始要求屏幕共享
 */
internal suspend fun RoomService.liveOrderMsgObservable13() {
    roomState.emit(RoomState.LIVE)
    pcState.emit(PcState.NONE)
}
