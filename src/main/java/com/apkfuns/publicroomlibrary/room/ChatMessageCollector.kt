/*
 * Receives each value of the room's message flow, logs it under the activity's log tag and passes
 * it to activity.addChatMessage.
 */
package com.apkfuns.publicroomlibrary.room

import android.util.Log
import com.apkfuns.publicroomlibrary.data.LiveMessageAdapterWrap
import kotlinx.coroutines.flow.FlowCollector

/**
 * ChatMessageCollector - 监听消息接收回调
 */
class ChatMessageCollector(private val activity: PublicRoomActivity) : FlowCollector<LiveMessageAdapterWrap?> {

    /** 添加一条聊天消息 */
    private fun addChatMessage(text: LiveMessageAdapterWrap?) {
        Log.d(activity.getLogTag(), "addChatMessage : $text")
        // Null emissions are logged but never added.
        text?.apply {
            activity.addChatMessage(this)
        }
    }

    override suspend fun emit(value: LiveMessageAdapterWrap?) {
        addChatMessage(value)
    }
}
