/*
 * Does the same as emitSpeakerVideo: sends getSpeakerUser() to the speaker video bus.
 */
package com.apkfuns.publicroomlibrary.room

internal suspend fun RoomService.emitSpeakerVideoB() {
    getSpeakerVideoBus().emit(getSpeakerUser())
}
