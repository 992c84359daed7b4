/*
 * Logs the result of sending a group command under the service's log tag. A Success logs its
 * payload, and an Error logs its code, message and exception. Other result kinds are ignored, and
 * no state changes.
 */
package com.apkfuns.publicroomlibrary.room

import android.util.Log

import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.SendGroupMessageResponse

import kotlinx.coroutines.flow.FlowCollector

internal class SendGroupCommandCollector(
        private val service: RoomService
) : FlowCollector<HttpResult<SendGroupMessageResponse>> {
    override suspend fun emit(value: HttpResult<SendGroupMessageResponse>, ) {
        if (value is HttpResult.Success) {
            Log.d(service.logTag, "sendGroupCommandMessage success ${value.data}")
        }
        if (value is HttpResult.Error) {
            Log.d(service.logTag, "sendGroupCommandMessage error ${value.code}, ${value.msg}, ${value.exception}")
        }
    }
}
