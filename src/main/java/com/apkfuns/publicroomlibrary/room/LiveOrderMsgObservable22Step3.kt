/*
 * Publishes speakerUser on speakerVideoBus, the same single emission as liveOrderMsgObservable15.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 重连情况下拉取 rtmp 直播流
 */
internal suspend fun RoomService.liveOrderMsgObservable22Step3() {
    speakerVideoBus.emit(speakerUser)
}
