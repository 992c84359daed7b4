/*
 * Fetches the current room's top-viewer list as a cold flow that emits one Success or Failed
 * result per collection, matching the type TopViewerUserListCollector consumes.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.UserListRequest
import com.apkfuns.publicroomlibrary.data.UserListResponse
import com.apkfuns.publicroomlibrary.view.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun RoomService.topViewerUserListRequest(showToast: Boolean? = false): Flow<HttpResult<UserListResponse>> = flow {
    with(ApiClient.apiService) {
        // Room info must be set before collecting, or the !! throws before any request is sent.
        val request = UserListRequest(getRoomInfo()!!.liveRoomId, 1, "1")
        val response = userList(request)
        if (response.isSuccess()) {
            emit(HttpResult.Success(response.data!!))
        } else {
            emit(HttpResult.Failed(response.code, response.data))
            // Unlike the microphone exit call, toasts are off by default here.
            if (showToast == true) ToastUtils.showToast(response.msg)
        }
    }
}
