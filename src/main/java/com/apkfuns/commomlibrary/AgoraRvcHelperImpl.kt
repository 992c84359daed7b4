package com.apkfuns.commomlibrary

import io.agora.rtc2.RecorderInfo

/**
 * Held by Config.agoraRvcHelper, which stays null until something assigns it.
 * The room's video recorder: starts a named recording (optionally to be encrypted) and takes the
 * recorder's info and state callbacks.
 */
interface AgoraRvcHelperImpl {
    fun startRecorder(name: String?, needEncrypt: Boolean): String?

    fun onInfoUpdated(info: RecorderInfo?)

    fun onStateChanged(code: Int, error: Int)
}
