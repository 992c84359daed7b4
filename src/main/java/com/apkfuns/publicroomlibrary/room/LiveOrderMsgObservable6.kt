/*
 * Re-emits the current speakerUser value on speakerVideoBus to its collectors.
 */
package com.apkfuns.publicroomlibrary.room

suspend fun RoomService.onSendBoxChangeByChannel() {
    speakerVideoBus.emit(speakerUser)
}
