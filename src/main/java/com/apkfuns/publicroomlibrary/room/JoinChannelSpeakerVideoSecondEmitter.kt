/*
 * Emits speakerUser on speakerVideoBus again, with the same body as the first join emitter.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 加入频道成功后再次发出发言人视图
 */
internal class JoinChannelSpeakerVideoSecondEmitter(
    private val service: RoomService
) {
    suspend operator fun invoke() {
        service.speakerVideoBus.emit(service.speakerUser)
    }

}
