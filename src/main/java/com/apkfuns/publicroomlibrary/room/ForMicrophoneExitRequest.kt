/*
 * Sends the forMicrophoneExit call for the current room and wraps the reply in a cold flow, so the
 * network call runs only when it is collected and yields one Success or Failed value.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.data.ComStatusResponse
import com.apkfuns.publicroomlibrary.data.ForMicExitRequest
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.view.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun RoomService.forMicrophoneExitRequest(showToast: Boolean? = true): Flow<HttpResult<ComStatusResponse>> = flow {
    with(ApiClient.apiService) {
        // Without room parameters the host uid falls back to 0.
        val request = ForMicExitRequest((roomParameter?.hostUid ?: 0L).toString(), getRoomInfo()!!.liveRoomId)
        val response = forMicrophoneExit(request)
        if (response.isSuccess()) {
            emit(HttpResult.Success(response.data!!))
        } else {
            emit(HttpResult.Failed(response.code, response.data))
            // A toast appears only when showToast is exactly true; null counts as off.
            if (showToast == true) ToastUtils.showToast(response.msg)
        }
    }
}
