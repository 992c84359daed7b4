/*
 * Contract for the RTC engine that Config.agoraEngine holds, so callers reach it through that
 * nullable field; user ids are passed as Long, and local and remote audio and video are muted
 * separately.
 */
package com.apkfuns.commomlibrary

import android.view.SurfaceView

import com.apkfuns.commomlibrary.helper.AgoraEngineEventHandler

interface AgoraEngineImpl {

    /**
     * Nullable, so callers must handle an engine without a handler.
     */
    val eventHandler: AgoraEngineEventHandler?

    fun initialize(uid: Long, token: String)

    fun setupRemoteView(surfaceView: SurfaceView, uid: Long)

    fun pushWithTexture(textureId: Int, width: Int, height: Int, rotation: Int, isEx: Boolean)

    fun muteRemoteAudioStream(uid: Long, muted: Boolean)

    fun muteRemoteVideoStream(uid: Long, muted: Boolean)

    fun muteLocalAudioStream(muted: Boolean)

    fun muteLocalVideoStream(muted: Boolean)

    fun joinChannel(channelKey: String, channelName: String, enableAgoraBitrateConfig: Boolean, isBroadcaster: Boolean)

    fun leaveChannel()

    fun setRole(role: Boolean)
}
