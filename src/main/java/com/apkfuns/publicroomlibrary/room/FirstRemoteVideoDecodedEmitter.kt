/*
 * Pushes the service's current pcUser onto remoteVideoBus each time it is invoked.
 */
package com.apkfuns.publicroomlibrary.room

/**
 * 远端第一帧视频已解码回调
 */
internal class FirstRemoteVideoDecodedEmitter(
    private val service: RoomService
) {
    suspend operator fun invoke() {
        service.remoteVideoBus.emit(service.pcUser)
    }
}
