/*
 * Posts a prepared group text message request and forwards the result to a collector, such as
 * SendTextMessageCollector.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.SendGroupMessageRequest
import com.apkfuns.publicroomlibrary.data.SendGroupMessageResponse
import com.apkfuns.publicroomlibrary.view.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class SendTextMessageRequestFlow(
        private val showToast: Boolean?,
        private val request: SendGroupMessageRequest
) {

    suspend operator fun invoke(collector: FlowCollector<HttpResult<SendGroupMessageResponse>>) {
        val apiService = ApiClient.apiService
        val result = apiService.sendGroupMessage(request)
        if (result.isSuccess()) {
            collector.emit(HttpResult.Success(result.data!!))
        } else {
            // A failed response emits Failed with the server code and data. The toast appears only
            // when showToast is exactly true, so null behaves like false.
            collector.emit(HttpResult.Failed(result.code, result.data))
            if (showToast == true) {
                ToastUtils.showFormatted(result.msg)
            }
        }
    }
}
