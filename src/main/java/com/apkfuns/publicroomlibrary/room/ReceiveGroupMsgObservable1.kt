/*
 * Wraps an incoming group message with adapter type 4 and emits it on messageBus.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.data.GroupMessage
import com.apkfuns.publicroomlibrary.data.LiveMessageAdapterWrap

suspend fun RoomService.onReceiveNewMessages(m: GroupMessage) {
    messageBus.emit(LiveMessageAdapterWrap().apply {
        adapterType = 4
        groupMessage = m
    })
}
