/*
 * Sends the current getSpeakerUser() result to the speaker video bus.
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitSpeakerVideo(){
    getSpeakerVideoBus().emit(getSpeakerUser())
}
