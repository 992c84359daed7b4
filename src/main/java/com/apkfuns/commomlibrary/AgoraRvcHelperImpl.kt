package com.apkfuns.commomlibrary

/**
 * Held by Config.agoraRvcHelper, which stays null until something assigns it.
 */
interface AgoraRvcHelperImpl
