package com.apkfuns.publicroomlibrary.room

/**
 * 主持人关闭屏幕共享
 */
internal suspend fun RoomService.liveOrderMsgObservable16() {
    // Returns to LIVE and resets pcState, matching the screen-share request handler.
    roomState.emit(RoomState.LIVE)
    pcState.emit(PcState.NONE)
}
