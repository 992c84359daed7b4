/*
 * Collects the view model's message flow in the caller's scope and hands each value to a
 * ChatMessageCollector bound to the activity.
 */
package com.apkfuns.publicroomlibrary.room

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ChatCollectionStarter - 启动消息监听
 */
class ChatCollectionStarter(private val activity: PublicRoomActivity) {

    /** 在给定作用域内启动消息监听 */
    fun start(scope: CoroutineScope) {
        scope.launch {
            activity.getRoomViewModel().getMessageFlow().collect(ChatMessageCollector(activity))
        }
    }
}
