/*
 * Applies a successful microphone or camera status save on the device. It sets the speaker user's
 * mute flag and type, and mutes or unmutes the local audio or video stream of the engine held in
 * Config. It then launches a view model scope coroutine that re-emits the speaker user. A result
 * that is not Success leaves everything unchanged.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.commomlibrary.Config
import com.apkfuns.publicroomlibrary.data.ComStatusResponse
import com.apkfuns.publicroomlibrary.data.HttpResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SaveSelfMicStatusCollector(
        private val isMic: Boolean,
        private val service: RoomService,
        private val isMuted: Boolean
) : FlowCollector<HttpResult<ComStatusResponse>> {
    override suspend fun emit(value: HttpResult<ComStatusResponse>, ) {
        if (value is HttpResult.Success) {
            val data = value.data
            // isMic selects which flag, stream and type are touched; the other pair is left alone.
            if (isMic) {
                service.speakerUser?.micMute = isMuted
                service.speakerUser?.type = RoomService.RemoteUserVideo.Type.MIC

                Config.agoraEngine?.muteLocalAudioStream(isMuted)
                // The emission is launched, not awaited, so emit returns before the bus has
                // received the user.
                service.viewModelScope.launch {
                    SaveSelfMicStatusMicEmitter(service).invoke()
                }
            } else {
                Config.agoraEngine?.muteLocalVideoStream(isMuted)
                service.speakerUser?.cameraMute = isMuted
                service.speakerUser?.type = RoomService.RemoteUserVideo.Type.CAMERA
                service.viewModelScope.launch {
                    SaveSelfMicStatusCameraEmitter(service).invoke()
                }
            }
        }
    }
}
