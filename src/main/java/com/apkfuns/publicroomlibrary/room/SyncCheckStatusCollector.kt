/*
 * Collects sync check results and acts on the room status they report. A success with status 1
 * pushes END into the service's roomState, and a success with status 7 pushes FINISH; in both
 * cases the service then leaves the channel. An Error result is only logged, and any other result
 * is ignored.
 */
package com.apkfuns.publicroomlibrary.room

import android.util.Log
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.SyncCheckStatusResponse
import kotlinx.coroutines.flow.FlowCollector

@JvmSuppressWildcards
class SyncCheckStatusCollector(
    private val service: RoomService
) : FlowCollector<HttpResult<SyncCheckStatusResponse>> {

    override suspend fun emit(value: HttpResult<SyncCheckStatusResponse>) {
        handleCheckStatus(value)
    }

    private suspend fun handleCheckStatus(result: HttpResult<SyncCheckStatusResponse>) {
        when (result) {
            is HttpResult.Success -> {
                val data = result.data
                // Any status other than 1 or 7 leaves the room state and the channel unchanged.
                when (data.status) {
                    1 -> {
                        // The state is emitted before leaving the channel, so observers see END
                        // before the leave call runs.
                        service.roomState.emit(RoomService.RoomState.END)
                        service.leaveChannel()
                    }

                    7 -> {
                        service.roomState.emit(RoomService.RoomState.FINISH)
                        service.leaveChannel()
                    }
                }
                data.checkStatus
            }

            is HttpResult.Error -> {
                // The log is written under the service's tag and includes the code, the message
                // and the exception.
                Log.d(service.logTag, "syncCheckStatus: ${result.code} ${result.msg} ${result.exception}")
            }

            else -> {}
        }
    }

}
