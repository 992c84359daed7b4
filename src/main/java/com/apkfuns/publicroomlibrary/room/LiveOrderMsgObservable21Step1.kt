/*
 * Publishes pcUser on remoteVideoBus and changes no room state.
 */
package com.apkfuns.publicroomlibrary.room

/**
 *重连状态下拉取声网 远端画面
 */
internal suspend fun RoomService.liveOrderMsgObservable21Step1() {
    remoteVideoBus.emit(pcUser)
}
