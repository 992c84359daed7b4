/*
 * Sends the volume held in the wrapped NowAudioVolumeInfo to the service's intBus each time it is
 * invoked.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.commomlibrary.data.NowAudioVolumeInfo

/**
 * 音量变化，发出音量值
 */
internal class AudioVolumeEmitter(
    private val service: RoomService,
    private val info: NowAudioVolumeInfo
) {
    suspend operator fun invoke() {
        service.intBus.emit(info.volume)
    }
}
