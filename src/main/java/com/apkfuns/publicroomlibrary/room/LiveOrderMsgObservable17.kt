package com.apkfuns.publicroomlibrary.room

/**
 *主持人暂停直播
 */
internal suspend fun RoomService.liveOrderMsgObservable17() {
    // A pause is reported with the same FINISH state as ending the stream.
    roomState.emit(RoomState.FINISH)
}
