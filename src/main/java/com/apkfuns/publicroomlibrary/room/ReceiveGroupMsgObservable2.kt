/*
 * Emits the message on messageBus with adapter type 4, the same wrapper as received messages, but
 * also carrying its translated text.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.data.GroupMessage
import com.apkfuns.publicroomlibrary.data.LiveMessageAdapterWrap

suspend fun RoomService.onReceiveTranslateText(message: GroupMessage, translatedText: String) {
    messageBus.emit(LiveMessageAdapterWrap().apply {
        adapterType = 4
        groupMessage = message
        // The this. prefix is needed because the parameter shadows the wrapper's property of the
        // same name.
        this.translatedText = translatedText
    })
}
