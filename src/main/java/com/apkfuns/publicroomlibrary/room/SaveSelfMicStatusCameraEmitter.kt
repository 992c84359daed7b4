/*
 * Re-emits the service's speaker user on its speaker video bus.
 */
package com.apkfuns.publicroomlibrary.room

internal class SaveSelfMicStatusCameraEmitter(private val service: RoomService) {

    suspend operator fun invoke() {
        service.speakerVideoBus.emit(service.speakerUser)
    }
}
