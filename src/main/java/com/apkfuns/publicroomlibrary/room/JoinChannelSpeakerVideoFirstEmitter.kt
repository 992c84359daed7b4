/*
 * Emits speakerUser on speakerVideoBus, reading it from the service when called rather than when
 * constructed.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 加入频道成功后发出发言人视图
 */
internal class JoinChannelSpeakerVideoFirstEmitter(
    private val service: RoomService
) {
    suspend operator fun invoke() {
        service.speakerVideoBus.emit(service.speakerUser)
    }
}
