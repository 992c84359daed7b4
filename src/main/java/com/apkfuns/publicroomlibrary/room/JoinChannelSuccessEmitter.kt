/*
 * Emits the joined uid on countState, then starts screenshots only if that uid is the current user
 * and a speaker.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 本地用户成功加入频道
 */
internal class JoinChannelSuccessEmitter(
    private val service: RoomService,
    private val uid: Int
) {
    suspend operator fun invoke() {
        //发出加入频道的uid
        service.countState.emit(uid)

        //如果是自己加入且是发言人，那么启动截屏
        if (uid.toLong() == service.currentUser?.userId && service.roomParameter?.isSpeaker == true) {
            service.startScreenShot()
        }
    }
}
