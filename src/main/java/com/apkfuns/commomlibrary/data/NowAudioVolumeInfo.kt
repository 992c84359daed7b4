/*
 * Volume readings for a uid; every field defaults to zero.
 */
package com.apkfuns.commomlibrary.data

data class NowAudioVolumeInfo(
    val uid: Int = 0,
    val volume: Int = 0,
    val vad: Int = 0,
    val voicePitch: Double = 0.0
)
