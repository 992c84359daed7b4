/*
 * Reports a chat text as failed, through the service and a long toast, when the reply is an Error
 * or is a Success whose send or pass flag is false.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.SendGroupMessageResponse
import com.apkfuns.publicroomlibrary.view.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

internal class SendTextMessageCollector(
        private val service: RoomService,
        private val text: String
) : FlowCollector<HttpResult<SendGroupMessageResponse>> {
    override suspend fun emit(value: HttpResult<SendGroupMessageResponse>, ) {
        if (value is HttpResult.Success) {
            val data = value.data
            // Both flags must be true for delivery to count; for example send=true with pass=false
            // still reports failure.
            if (!data.send || !data.pass) {
                service.sendFailedMessage(text)
                ToastUtils.showLong(R.string.message_send_failed)
            }
        }
        // An Error always marks the text as failed; its code, message and exception are read but
        // not used.
        if (value is HttpResult.Error) {
            val code = value.code
            val msg = value.msg
            val t = value.exception
            service.sendFailedMessage(text)
            ToastUtils.showLong(R.string.message_send_failed)
        }
    }
}
