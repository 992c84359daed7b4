/*
 * Handles a departed uid in order: local user, then host, then speaker; the first match returns,
 * and any other uid changes nothing.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 用户离开频道时的回调
 * (包括发言人断开连接）
 */
internal class UserOfflineHandler(
    private val uid: Int,
    private val service: RoomService
) {
    suspend operator fun invoke() {
        //自己离开
        if (uid.toLong() == service.currentUser?.userId) {
            service.roomState.emit(RoomService.RoomState.FINISH)
            service.stopScreenShot()
            return
        }

        //主播离开
        if(uid.toLong() == service.roomParameter?.hostUid){
            //房间已解散
            service.roomState.emit(RoomService.RoomState.END)
            // The host leaving also makes the local user leave the channel.
            service.leaveChannel()
            return
        }

        //远端（发言人）的uid离开
        if (uid.toLong() == service.speakerUser?.uid) {
            //放下发言视图
            service.speakerUser?.run {
                // These fields are changed on the speakerUser object itself, which is then
                // emitted, not a copy.
                cameraMute = true
                surfaceView = null
                speakerShowVideo = false
                type = RoomService.RemoteUserVideo.Type.VIDEO
                service.speakerVideoBus.emit(this)
            }
        }
    }
}
