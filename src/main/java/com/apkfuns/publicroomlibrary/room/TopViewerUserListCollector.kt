/*
 * Consumes top-viewer list results and publishes the trimmed list and total count to RoomService
 * state flows on success, logs errors, and ignores anything else.
 */
package com.apkfuns.publicroomlibrary.room

import android.util.Log
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.UserListResponse
import kotlinx.coroutines.flow.FlowCollector

internal class TopViewerUserListCollector(private val roomService: RoomService) : FlowCollector<HttpResult<UserListResponse>> {

    override suspend fun emit(value: HttpResult<UserListResponse>) {
        if (value is HttpResult.Success) {
            val data = value.data
            // Only the first three viewers are published.
            roomService.userListState.emit(data.list.take(3))
            // The count is the server's totalNumber, so 10 viewers gives three entries and a count
            // of 10.
            roomService.countState.emit(data.totalNumber)
        }
        if (value is HttpResult.Error) {
            Log.d(roomService.logTag, "getTopViewerUserList error ${value.code}, ${value.msg}, ${value.exception}")
        }
    }
}
