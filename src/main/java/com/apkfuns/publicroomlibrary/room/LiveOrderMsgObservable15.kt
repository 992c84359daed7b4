/*
 * Publishes the current speakerUser on speakerVideoBus and changes no room state.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 拉取 rtmp 直播流
 */
internal suspend fun RoomService.liveOrderMsgObservable15() {
    speakerVideoBus.emit(speakerUser)
}
