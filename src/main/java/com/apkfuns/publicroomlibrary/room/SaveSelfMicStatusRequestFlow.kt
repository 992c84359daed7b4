/*
 * Saves the local user's microphone or camera mute status on the server and passes the outcome to
 * a collector. A successful response emits Success with its payload. Any other response emits
 * Failed with its code and data, and may show the server message as a toast.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.data.ComStatusResponse
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.SaveAudioOrVideoStatusRequest
import com.apkfuns.publicroomlibrary.view.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 申请mic状态
 */
class SaveSelfMicStatusRequestFlow(
        private val showToast: Boolean?,
        private val service: RoomService,
        private val isMic: Boolean,
        private val isMuted: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<HttpResult<ComStatusResponse>>) {
        val apiService = ApiClient.apiService
        // A null current user or room info throws here, before any request is sent.
        val userId = service.currentUser!!.userId
        val kind = if (isMic) "microphone" else "camera"
        // Muted maps to 0 and unmuted to 1; for example isMic=true with isMuted=true sends kind
        // "microphone" with status 0.
        val status = if (isMuted) 0 else 1
        val liveRoomId = service.getRoomInfo()!!.liveRoomId
        val request = SaveAudioOrVideoStatusRequest(2, userId, kind, status, liveRoomId)
        val response = apiService.saveAudioOrVideoStatus(request)
        if (response.isSuccess()) {
            collector.emit(HttpResult.Success(response.data!!))
        } else {
            collector.emit(HttpResult.Failed(response.code, response.data))
            // Only an explicit true shows the toast; null acts like false.
            if (showToast == true) {
                ToastUtils.showFormatted(response.msg)
            }
        }
    }
}
