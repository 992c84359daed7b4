/*
 * Emits a PC call message on messageBus in the same type-4 wrapper as group messages, with no
 * translated text.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.data.GroupMessage
import com.apkfuns.publicroomlibrary.data.LiveMessageAdapterWrap

suspend fun RoomService.onReceivePCCall(m: GroupMessage) {
    messageBus.emit(LiveMessageAdapterWrap().apply {
        adapterType = 4
        groupMessage = m
    })
}
