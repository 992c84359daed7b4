/*
 * Sends a command message to the room's chat group and reports the server reply to a collector.
 * The command object is serialized to JSON and sent to a single target user. Success emits the
 * response data. Otherwise Failed carries the code and data, with an optional toast of the server
 * message.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.commomlibrary.util.GsonConverter
import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.LiveOrderMessageInfo
import com.apkfuns.publicroomlibrary.data.SendGroupCommandRequest
import com.apkfuns.publicroomlibrary.data.SendGroupMessageResponse
import com.apkfuns.publicroomlibrary.view.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class SendGroupCommandRequestFlow(
        private val showToast: Boolean?,
        private val service: RoomService,
        private val info: LiveOrderMessageInfo,
        private val userId: Long
) {
    suspend operator fun invoke(collector: FlowCollector<HttpResult<SendGroupMessageResponse>>) {
        val apiService = ApiClient.apiService
        // Requires room info; a null value throws before the request is built.
        val chatGroupId = service.getRoomInfo()!!.chatGroupId
        val requestParam = GsonConverter.toJson(info)
        // The recipient array holds exactly one id, the userId passed in.
        val request = SendGroupCommandRequest(chatGroupId, requestParam, longArrayOf(userId))
        val response = apiService.sendgroupCommand(request)
        if (response.isSuccess()) {
            collector.emit(HttpResult.Success(response.data!!))
        } else {
            collector.emit(HttpResult.Failed(response.code, response.data))
            // The toast is shown only when showToast is exactly true.
            if (showToast == true) {
                ToastUtils.showFormatted(response.msg)
            }
        }
    }
}
