/*
 * Runs one status sync per invocation. It builds a request from the user's token, the room id in
 * the service's room parameters and the service's computed status code, then sends it on the IO
 * dispatcher. The reply is wrapped as Success or Failed and passed to SyncCheckStatusCollector.
 * Exceptions thrown upstream go to httpRequestCatch(false) instead of reaching the caller.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.data.SyncCheckStatusRequest
import com.apkfuns.publicroomlibrary.data.SyncCheckStatusResponse
import com.apkfuns.publicroomlibrary.util.httpRequestCatch
import com.apkfuns.publicroomlibrary.view.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 房间状态
 */
@JvmSuppressWildcards
class SyncCheckStatusJob(
    val user: RoomUser,
    val service: RoomService
) {

    /**
     * Suspends until the single-emission flow has been collected.
     */
    suspend operator fun invoke() {
        flow {
            val response = ApiClient.apiService.syncCheckStatus(
                SyncCheckStatusRequest(
                    token = user.token,
                    liveRoomId = service.roomParameter?.liveRoomId ?: "",
                    liveStatus = service.computeStatusCode(),
                    userType = 2
                )
            )
            if (response.isSuccess()) {
                // If a successful response has null data, the non-null assertion throws inside the
                // flow, and the upstream catch handles that exception.
                emit(HttpResult.Success(response.data!!))
            } else {
                // The collector only handles Success and Error, so a Failed result causes no state
                // change.
                emit(HttpResult.Failed(response.code, response.data))
                if (false) {
                    ToastUtils.showFormatted(response.msg)
                }
            }
        }.catch(httpRequestCatch(false))
            .flowOn(Dispatchers.IO)
            .collect(SyncCheckStatusCollector(service))
    }

}
