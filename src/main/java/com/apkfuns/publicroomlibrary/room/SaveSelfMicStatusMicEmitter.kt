/*
 * Re-emits the service's speaker user on its speaker video bus after a microphone change.
 */
package com.apkfuns.publicroomlibrary.room

internal class SaveSelfMicStatusMicEmitter(private val service: RoomService) {

    suspend operator fun invoke() {
        service.speakerVideoBus.emit(service.speakerUser)
    }
}
