/*
 * Wraps an Agora RtcEngineEx for one live channel connection and moves every control call onto a
 * single Looper thread. Each public control method first calls sendMessage. Off the handler's
 * thread, that packs the arguments into a Message, and AgoraEngineLiveHandler later calls the same
 * method again on the right thread, where it reaches the engine. init must run first. joinChannel
 * then sets up the connection, custom video track and encoder settings, and the join-success
 * callback creates a data stream. pushVideoFrame feeds GL textures only while both a data stream
 * and a custom track exist, and leaveChannel clears both.
 */
package com.quasaza.chacha.app.helper

import android.opengl.EGL14
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.SurfaceView
import com.apkfuns.commomlibrary.helper.AgoraEngineEventHandler
import io.agora.base.TextureBuffer
import io.agora.base.VideoFrame
import io.agora.base.internal.video.RendererCommon
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

object AgoraEngineLiveProxy {
    /**
     * Message codes for AgoraEngineLiveHandler; each posting method and the matching handleMessage
     * branch must use the same code.
     */
    private val JOIN_CHANNEL_WHAT = 0x501
    private val LEAVE_CHANNEL_WHAT = 0x502
    private val MUTE_REMOTE_VIDEO_WHAT = 0x503
    private val MUTE_REMOTE_AUDIO_WHAT = 0x504
    private val SETUP_REMOTE_VIDEO_WHAT = 0x505
    private val MUTE_LOCAL_VIDEO_WHAT = 0x506
    private val MUTE_LOCAL_AUDIO_WHAT = 0x507
    /**
     * Id from createDataStream; a value of 0 or below, such as the -1 set at start and by
     * leaveChannel, means no stream, and pushVideoFrame then does nothing.
     */
    private var dataStreamId = -1

    private val eventHandler = AgoraEngineEventHandler()
    private var rtcEngine: RtcEngineEx? = null
    /**
     * Recreated by each joinChannel; leave, mute and remote-video calls all target whichever
     * connection was joined last.
     */
    private var rtcConnection: RtcConnection? = null
    private var listener: AgoraEngineLiveProxyListener? = null
    private var channelName: String? = null
    private var channelKey: String? = null
    private var customVideoTrackId: Int? = null
    private var videoEncoderConfig: VideoEncoderConfig? = null

    /**
     * Created by init on the supplied Looper; until then sendMessage compares the current thread
     * with null, reports the call as posted, and nothing runs.
     */
    private var liveHandler: AgoraEngineLiveHandler? = null

    private val TAG = "AgoraEngineLiveProxy"

    /**
     * These getters expose the private codes as static methods so Java code can build or match the
     * same messages.
     */
    @JvmStatic
    fun getJoinChannelWhat() = JOIN_CHANNEL_WHAT
    @JvmStatic
    fun getLeaveChannelWhat() = LEAVE_CHANNEL_WHAT
    @JvmStatic
    fun getMuteRemoteVideoWhat() = MUTE_REMOTE_VIDEO_WHAT
    @JvmStatic
    fun getMuteRemoteAudioWhat() = MUTE_REMOTE_AUDIO_WHAT
    @JvmStatic
    fun getSetupRemoteVideoWhat() = SETUP_REMOTE_VIDEO_WHAT
    @JvmStatic
    fun getMuteLocalVideoWhat() = MUTE_LOCAL_VIDEO_WHAT
    @JvmStatic
    fun getMuteLocalAudioWhat() = MUTE_LOCAL_AUDIO_WHAT

    @JvmStatic
    fun setDataStreamId(id: Int) {
        dataStreamId = id
    }

    // Posts the call to the handler's thread when invoked from another thread; returns true if it was posted.
    private fun sendMessage(what: Int, obj: List<Any>): Boolean {
        // Arguments travel in a List that the handler reads back by index, so changing a method's
        // parameters means changing both sides.
        if (Thread.currentThread() != liveHandler?.looper?.thread) {
            val message = Message.obtain()
            message.what = what
            message.obj = obj
            liveHandler?.sendMessage(message)
            return true
        }
        return false
    }

    private fun hasDataStream() = dataStreamId > 0

    /**
     * Picks the first FRAME_RATE entry whose value equals fps, or 15 fps if none does; the default
     * config (640x360, 15 fps, bitrate 0) gives FRAME_RATE_FPS_15. Width, height and bitrate pass
     * through unchanged, and orientation is always fixed portrait.
     */
    private fun toVideoEncoderConfiguration(config: VideoEncoderConfig): VideoEncoderConfiguration {
        val defaultFrameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15
        var frameRate: VideoEncoderConfiguration.FRAME_RATE = defaultFrameRate
        for (item in VideoEncoderConfiguration.FRAME_RATE.entries) {
            if (config.fps == item.value) {
                frameRate = item
                break
            }
        }
        Log.d(TAG, "setVideoEncoderConfiguration w = ${config.width}, h=${config.height}, rate=$frameRate")
        return VideoEncoderConfiguration(
            config.width, config.height,
            frameRate,
            config.bitrate,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        )
    }

    /**
     * Called at the start of every control method once it is on the handler's thread;
     * pushVideoFrame skips it.
     */
    fun notifyListenerBeforeCall() {
        listener?.onPrepare()
    }

    fun getEventHandler() = eventHandler

    fun getRtcEngine() = rtcEngine

    /**
     * Must be called before any other method; the listener may be null, and then the default
     * VideoEncoderConfig is used.
     */
    fun init(rtcEngine: RtcEngineEx, listener: AgoraEngineLiveProxyListener?, loop: Looper) {
        AgoraEngineLiveProxy.rtcEngine = rtcEngine
        AgoraEngineLiveProxy.listener = listener
        eventHandler.addListener(engineEventListener)
        liveHandler = AgoraEngineLiveHandler(loop)
        videoEncoderConfig = this.listener?.getVideoEncoderConfig()
            ?: AgoraEngineLiveProxy.VideoEncoderConfig()
    }

    fun joinChannel(channelKey: String, name: String, uid: Long, broadcaster: Boolean) {
        // This runs after the thread check, so onPrepare fires once, on the handler's thread.
        if (sendMessage(JOIN_CHANNEL_WHAT, listOf(channelKey, name, uid, broadcaster))) {
            return
        }
        notifyListenerBeforeCall()
        channelName = name
        AgoraEngineLiveProxy.channelKey = channelKey
        // The engine-wide role is reset to audience here; the role for this connection is carried
        // in options.clientRoleType below.
        rtcEngine!!.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        val options = ChannelMediaOptions()
        // Only broadcasters subscribe to remote audio and video automatically, while the
        // microphone and custom video track are published in either role.
        options.autoSubscribeAudio = broadcaster
        options.autoSubscribeVideo = broadcaster
        options.publishMicrophoneTrack = true
        options.publishCustomVideoTrack = true
        // A new custom track is created on every join, and its id is kept so pushVideoFrame can
        // target it and leaveChannel can destroy it.
        val customVideoTrackId = rtcEngine!!.createCustomVideoTrack()
        options.customVideoTrackId = customVideoTrackId
        AgoraEngineLiveProxy.customVideoTrackId = customVideoTrackId
        options.clientRoleType = if (broadcaster) {
            Constants.CLIENT_ROLE_BROADCASTER
        } else {
            Constants.CLIENT_ROLE_AUDIENCE
        }
        // Texture input is enabled to match the TextureBuffer frames that pushVideoFrame sends.
        rtcEngine!!.setExternalVideoSource(
            true,
            true,
            Constants.ExternalVideoSourceType.VIDEO_FRAME
        )
        // The config is read again from the listener on each join, so changes made since init take
        // effect.
        videoEncoderConfig = listener?.getVideoEncoderConfig()
            ?: AgoraEngineLiveProxy.VideoEncoderConfig()
        val config = toVideoEncoderConfiguration(videoEncoderConfig!!)
        rtcConnection = RtcConnection()
        rtcConnection!!.channelId = name
        // Long.hashCode folds the high and low 32 bits together with xor: uid 42 gives 42, and uid
        // 4294967296 (2^32) gives 1.
        rtcConnection!!.localUid = uid.hashCode()
        rtcEngine!!.setVideoEncoderConfigurationEx(config, rtcConnection)
        // Asks for volume reports every 1000 ms, delivered through eventHandler.
        rtcEngine!!.enableAudioVolumeIndicationEx(
            1000,
            3,
            true,
            rtcConnection
        )
        rtcEngine!!.enableVideo()
        rtcEngine!!.muteLocalAudioStreamEx(false, rtcConnection)
        rtcEngine!!.joinChannelEx(
            channelKey,
            rtcConnection,
            options,
            eventHandler.getEngineEventHandler()
        )
    }

    fun leaveChannel() {
        // The list carries nothing; the handler ignores it for this code.
        if (sendMessage(LEAVE_CHANNEL_WHAT, listOf(Any()))) {
            return
        }
        notifyListenerBeforeCall()
        // The custom track is destroyed before leaving, and resetting both ids afterwards makes
        // pushVideoFrame a no-op until the next join succeeds.
        customVideoTrackId?.let { rtcEngine?.destroyCustomVideoTrack(it) }
        rtcEngine?.leaveChannelEx(rtcConnection)
        customVideoTrackId = null
        dataStreamId = -1
    }

    fun muteLocalAudio(mute: Boolean) {
        if (sendMessage(MUTE_LOCAL_AUDIO_WHAT, listOf(mute))) {
            return
        }
        notifyListenerBeforeCall()
        rtcEngine?.muteLocalAudioStreamEx(mute, rtcConnection)
    }

    fun muteLocalVideo(mute: Boolean) {
        if (sendMessage(MUTE_LOCAL_VIDEO_WHAT, listOf(mute))) {
            return
        }
        notifyListenerBeforeCall()
        rtcEngine?.muteLocalVideoStreamEx(mute, rtcConnection)
    }

    fun muteRemoteAudio(uid: Long, mute: Boolean) {
        if (sendMessage(MUTE_REMOTE_AUDIO_WHAT, listOf(uid, mute))) {
            return
        }
        notifyListenerBeforeCall()
        // toInt keeps the low 32 bits of the uid, so uids below 2^31 pass through unchanged.
        rtcEngine?.muteRemoteAudioStreamEx(uid.toInt(), mute, rtcConnection)
    }

    fun muteRemoteVideo(uid: Long, mute: Boolean) {
        if (sendMessage(MUTE_REMOTE_VIDEO_WHAT, listOf(uid, mute))) {
            return
        }
        notifyListenerBeforeCall()
        rtcEngine?.muteRemoteVideoStreamEx(uid.toInt(), mute, rtcConnection)
    }

    // Frames are only pushed once a data stream has been created after joining.
    fun pushVideoFrame(textureId: Int, width: Int, height: Int, rotation: Int) {
        if (!hasDataStream()) {
            return
        }
        // Runs on the caller's thread, not the handler's, and wraps the EGL context current on
        // that thread, so it must be called from the GL thread that owns textureId.
        val textureBuffer = TextureBuffer(
            EGL14.eglGetCurrentContext(),
            width,
            height,
            VideoFrame.TextureBuffer.Type.RGB,
            textureId,
            RendererCommon.convertMatrixToAndroidGraphicsMatrix(identityMatrix),
            null,
            null,
            null
        )
        // Timestamps come from System.nanoTime, the monotonic clock, at the moment of the push.
        val videoFrame = VideoFrame(textureBuffer, rotation, System.nanoTime())
        // customVideoTrackId is null until joinChannel creates the track, and again after leaveChannel.
        if (customVideoTrackId != null) {
            rtcEngine!!.pushExternalVideoFrameEx(videoFrame, customVideoTrackId!!)
        }
    }

    fun setupRemoteVideo(uid: Long, surfaceView: SurfaceView) {
        if (sendMessage(SETUP_REMOTE_VIDEO_WHAT, listOf(uid, surfaceView))) {
            return
        }
        notifyListenerBeforeCall()
        // Hidden render mode fills the view and crops the overflow; the uid is mapped with
        // hashCode exactly as the local uid is in joinChannel.
        rtcEngine!!.setupRemoteVideoEx(
            VideoCanvas(
                surfaceView,
                VideoCanvas.RENDER_MODE_HIDDEN,
                uid.hashCode()
            ), rtcConnection
        )
    }

    /**
     * Registered by init; after a join succeeds it creates a reliable, ordered data stream, while
     * a failed call or a missing engine leaves the id at 0 or below and frame pushing off.
     */
    private val engineEventListener = object : AgoraEngineEventHandler.SimpleEventListener() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            setDataStreamId(rtcEngine?.createDataStream(true, true) ?: -1)
        }
    }

    /**
     * A 4x4 identity transform, so pushed textures are sampled with no flip or crop; rotation
     * travels separately on the VideoFrame.
     */
    private val identityMatrix = floatArrayOf(
        1.0f,
        0f,
        0f,
        0f,
        0f,
        1.0f,
        0f,
        0f,
        0f,
        0f,
        1.0f,
        0f,
        0f,
        0f,
        0f,
        1.0f
    )

    /**
     * getVideoEncoderConfig is read at init and at every join; onPrepare runs before each engine
     * call made on the handler's thread.
     */
    interface AgoraEngineLiveProxyListener {
        fun getVideoEncoderConfig(): VideoEncoderConfig
        fun onPrepare()
    }

    /**
     * Defaults give 640x360 at 15 fps, and bitrate is handed to the engine as is.
     */
    data class VideoEncoderConfig(
        var width: Int = 640,
        var height: Int = 360,
        var fps: Int = 15,
        var bitrate: Int = 0,
        var default: Boolean = false
    )

    /**
     * Runs on the Looper given to init and calls the same public methods again; on that thread
     * their sendMessage check returns false, so the work proceeds.
     */
    class AgoraEngineLiveHandler(loop: Looper) : Handler(loop) {

        override fun handleMessage(msg: Message) {
            // Codes that match no branch are ignored; each cast assumes the list order built by
            // the posting method, and a mismatch throws ClassCastException here.
            val what = msg.what
            if (what == getJoinChannelWhat()) {
                (msg.obj as List<Any>).run {
                    joinChannel(get(0) as String, get(1) as String, get(2) as Long, get(3) as Boolean)
                }
            } else if (what == getLeaveChannelWhat()) {
                leaveChannel()
            } else if (what == getMuteRemoteVideoWhat()) {
                (msg.obj as List<Any>).run {
                    muteRemoteVideo(get(0) as Long, get(1) as Boolean)
                }

            } else if (what == getMuteRemoteAudioWhat()) {
                (msg.obj as List<Any>).run {
                    muteRemoteAudio(get(0) as Long, get(1) as Boolean)
                }
            } else if (what == getSetupRemoteVideoWhat()) {
                (msg.obj as List<Any>).run {
                    setupRemoteVideo(get(0) as Long, get(1) as SurfaceView)
                }
            } else if (what == getMuteLocalVideoWhat()) {
                (msg.obj as List<Any>).run {
                    muteLocalVideo(get(0) as Boolean)
                }
            } else if (what == getMuteLocalAudioWhat()) {
                (msg.obj as List<Any>).run {
                    muteLocalAudio(get(0) as Boolean)
                }
            }
        }
    }
}
