/*
 * Runs one user's session in a public live room. It joins an RTC channel through
 * Config.agoraEngine and a chat group through PublicRoomConfig.imEngine, then turns engine
 * callbacks and bus messages ("LIVE_ORDER_MSG" for commands, "RECEIVE_GROUP_MSG" for chat) into
 * values on the StateFlows and SharedFlows the UI collects. setRoomParameter and setRoomInfo must
 * both have run before handleRoomJoined: that method subscribes to the bus, posts the opening chat
 * lines, joins the channel and starts the heartbeat and sync loops on a main-looper Handler. The
 * message handlers share mutable fields such as speakerUser, pcUser, isOnMic and roomInfo, and
 * read them across calls. leaveChannel ends the session, stopping the timers and removing the
 * observers.
 */
package com.apkfuns.publicroomlibrary.room

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceView
import androidx.lifecycle.Observer
import com.apkfuns.commomlibrary.Config
import com.apkfuns.commomlibrary.data.NowAudioVolumeInfo
import com.apkfuns.commomlibrary.helper.AgoraEngineEventHandler
import com.apkfuns.commomlibrary.util.GsonConverter
import com.apkfuns.commomlibrary.util.ResourceUtil
import com.apkfuns.commomlibrary.util.TimeUtil
import com.apkfuns.publicroomlibrary.PublicRoomConfig
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.VideoCallEventListener
import com.apkfuns.publicroomlibrary.bus.getObservable
import com.apkfuns.publicroomlibrary.data.GetUpPublicMatchResponse
import com.apkfuns.publicroomlibrary.data.GroupMessage
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.LiveMessageAdapterWrap
import com.apkfuns.publicroomlibrary.data.LiveOrderMessageInfo
import com.apkfuns.publicroomlibrary.data.RoomInfoResponse
import com.apkfuns.publicroomlibrary.data.RoomParameter
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.data.SendGroupMessageRequest
import com.apkfuns.publicroomlibrary.data.UserListResponse
import com.apkfuns.publicroomlibrary.data.VideoCallEvent
import com.apkfuns.publicroomlibrary.util.DebounceMessageHandler
import com.apkfuns.publicroomlibrary.util.StringUtil
import com.apkfuns.publicroomlibrary.util.httpRequest
import com.apkfuns.publicroomlibrary.view.ToastUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Every emission below runs in a coroutine launched on viewModelScope, so once that scope is
 * cancelled, later launches never run and their values are lost.
 */
class RoomService(val viewModelScope: CoroutineScope) {
    internal val logTag = "PublicRoomService"
    /**
     * Read once when the service is built, so later changes to PublicRoomConfig.roomUser are not
     * seen; a null here makes isNotReady true, which blocks most message handling.
     */
    val currentUser: RoomUser? = PublicRoomConfig.roomUser

    private val _roomInfoFlow = MutableStateFlow<RoomInfoResponse?>(null)
    /**
     * This plain field, not _roomInfoFlow, is what the handlers here read; it changes only through
     * setRoomInfo, and roomInfo!! reads throw until it is set.
     */
    private var roomInfo: RoomInfoResponse? = null
    val roomInfoFlow = _roomInfoFlow

    private val _matchFlow = MutableStateFlow<GetUpPublicMatchResponse?>(null)
    val matchFlow = _matchFlow

    private val _userListFlow = MutableStateFlow<List<UserListResponse.RoomUser>?>(null)
    val userListFlow = _userListFlow

    /**
     * Replay 10 plus extra buffer 10 with DROP_OLDEST means emit never suspends: a new collector
     * first gets the last 10 messages, and once a slow collector leaves 20 items waiting, each new
     * message evicts the oldest.
     */
    private val _messageFlow =
        MutableSharedFlow<LiveMessageAdapterWrap>(10, 10, BufferOverflow.DROP_OLDEST)
    val messageFlow = _messageFlow

    private val _sessionTimeFlow = MutableStateFlow<Long>(0L)
    val sessionTimeFlow = _sessionTimeFlow

    private val _orderFlow = MutableStateFlow<LiveOrderMessageInfo?>(null)
    val orderFlow = _orderFlow

    private val _countFlow = MutableStateFlow<Int>(0)
    val countFlow = _countFlow

    /**
     * Because this is a StateFlow, emitting a state equal to the current one notifies no
     * collector, so repeated END or LIVE emissions from different handlers reach the UI once.
     */
    private val _roomStateFlow = MutableStateFlow<RoomState>(RoomState.INIT)
    val roomStateFlow = _roomStateFlow

    private val _screenShotTimeFlow = MutableStateFlow<Long>(0L)
    val screenShotTimeFlow = _screenShotTimeFlow

    /**
     * Has no replay and no buffer, so emit suspends until every subscriber has the value, and a
     * value emitted with no subscriber is lost; it carries the local uid on join success or the
     * coin balance when a PC request cannot be afforded.
     */
    private val _intFlow = MutableSharedFlow<Int>()
    val intFlow = _intFlow

    /**
     * The first item tells the payload apart: true carries a VideoCallEvent, false carries a
     * RoomUser or, for type 518 commands, the LiveOrderMessageInfo itself.
     */
    private val _pairFlow = MutableSharedFlow<Pair<Boolean, Any?>>()
    val pairFlow = _pairFlow

    /**
     * Carries (uid, volume) pairs from onAudioVolumeIndication, for the speaker only.
     */
    private val _intPairFlow = MutableSharedFlow<Pair<Int, Int>>()
    val intPairFlow = _intPairFlow

    private var _pcStateFlow: MutableStateFlow<PcState> = MutableStateFlow(PcState.NONE)
    val pcStateFlow = _pcStateFlow

    /**
     * Nullable because handlers re-emit pcUser, which may still be null when a callback fires.
     */
    private val _remoteVideoFlow = MutableSharedFlow<RemoteUserVideo?>()
    val remoteVideoFlow = _remoteVideoFlow

    /**
     * Emits null whenever speakerUser has been cleared, such as after a 501 or a PC-style 512
     * command.
     */
    private val _speakerVideoFlow = MutableSharedFlow<RemoteUserVideo?>()
    val speakerVideoFlow = _speakerVideoFlow

    var roomParameter: RoomParameter? = null
        private set

    /**
     * All four timers (heartbeat, sync check, screenshot, PC timeout) post here, so their ticks
     * run on the main thread; each uses one fixed Runnable instance, so removeCallbacks cancels
     * exactly that timer's pending post.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val screenShotRunnable = Runnable {
        startScreenShot()
    }

    private val pcTimeoutRunnable = Runnable {
        onPcTimeout()
    }

    private val heartBeatRunnable = Runnable {
        onHeartBeatTick()
    }

    /**
     * Set through setJoinTime; while it is still 0, both the speak duration and the leave duration
     * equal the current clock value.
     */
    private var joinTime = 0L
    /**
     * Filled in only by the first leaveChannel call for a speaker; later calls see a positive
     * value and keep it.
     */
    private var _speakDuration = 0L
    private var _pcFee = 0
    private var _welcomeMsg = ""
    var pcUser: RemoteUserVideo? = null
    var speakerUser: RemoteUserVideo? = null
    /**
     * Set true by a 502 command and not reset here; with _isMicOut it lets a speaker who left the
     * mic voluntarily ignore 503/512 commands that would otherwise end the room.
     */
    private var isOnMic = false
    private var _isMicOut = false
    private var connectSuccess = false
    val speakDuration: Long get() = _speakDuration
    val pcFee: Int get() = _pcFee

    // The names the room's step handlers (the emitters, observables and collectors of this
    // package) reach the flows and helpers by.
    internal val roomState get() = _roomStateFlow
    internal val pcState get() = _pcStateFlow
    internal val speakerVideoBus get() = _speakerVideoFlow
    internal val remoteVideoBus get() = _remoteVideoFlow
    internal val messageBus get() = _messageFlow
    internal val pairBus get() = _pairFlow
    internal val intBus get() = _intFlow
    internal val intPairBus get() = _intPairFlow
    internal val countState get() = _countFlow
    internal val matchState get() = _matchFlow
    internal val sessionTimeState get() = _sessionTimeFlow
    /**
     * JvmName is needed because the property roomState already compiles to a JVM getter named
     * getRoomState, which would clash with this function; the same holds for the next three.
     */
    @JvmName("roomStateOf") internal fun getRoomState() = _roomStateFlow
    @JvmName("pcStateOf") internal fun getPcState() = _pcStateFlow
    @JvmName("speakerVideoBusOf") internal fun getSpeakerVideoBus() = _speakerVideoFlow
    @JvmName("speakerUserOf") internal fun getSpeakerUser() = speakerUser
    internal fun getOrderState() = _orderFlow
    internal val userListState get() = _userListFlow
    internal fun getRoomInfo() = roomInfo
    internal fun setRoomInfo(info: RoomInfoResponse?) {
        roomInfo = info
    }
    internal fun setJoinTime(time: Long) {
        joinTime = time
    }
    internal val roomInfoState get() = _roomInfoFlow
    internal val isConnectSuccess get() = connectSuccess
    internal fun startPcWaiting() = startPcWaitingTime()

    private val syncCheckRunnable = Runnable {
        onSyncCheckTick()
    }

    /**
     * Collects 500/501 commands and passes them to initData in batches; its callback is installed
     * only in setRoomParameter.
     */
    private val debounceHandler = DebounceMessageHandler<Any>()

    /**
     * Makes initEngine run initialize and addListener at most once; leaveChannel does not reset
     * it, so a later initEngine on the same instance does nothing.
     */
    private var agoraInitialized = false

    /**
     * Lives from initEngine until leaveChannel removes it; its callbacks may arrive off the main
     * thread, which is why each emission is launched on viewModelScope rather than emitted inline.
     */
    private val agoraEventListener = object : AgoraEngineEventHandler.SimpleEventListener() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Log.d(logTag, "onJoinChannelSuccess $channel, $uid, $elapsed")

            viewModelScope.launch {
                _intFlow.emit(uid)
            }
            // Once the channel is joined, pcUser's stored mute flags are pushed to its remote
            // streams, so choices made before the join take effect.
            pcUser?.let {
                Config.agoraEngine?.muteRemoteVideoStream(it.uid, it.cameraMute)
                Config.agoraEngine?.muteRemoteAudioStream(it.uid, it.micMute)
            }
            // The two role checks are independent: an audience member gets the speaker shown as
            // VIDEO, while a local speaker gets type NULL; both emit speakerUser, null or not.
            roomParameter?.let { parameter ->
                if (parameter.isAudience) {
                    speakerUser?.let {
                        Config.agoraEngine?.muteRemoteVideoStream(it.uid, it.cameraMute)
                        Config.agoraEngine?.muteRemoteAudioStream(it.uid, it.micMute)
                        it.type = RemoteUserVideo.Type.VIDEO
                    }
                    viewModelScope.launch {
                        _speakerVideoFlow.emit(speakerUser)
                    }
                }
                if (parameter.isSpeaker) {
                    speakerUser?.type = RemoteUserVideo.Type.NULL
                    viewModelScope.launch {
                        _speakerVideoFlow.emit(speakerUser)
                    }
                }
            }
        }

        override fun onAudioVolumeIndication(speakers: Array<out NowAudioVolumeInfo>?, totalVolume: Int) {
            speakers?.forEach { info ->
                val speaker = speakerUser
                // The speaker on mic, or the local user when speaking (uid 0)
                val isSpeakerVoice = (speaker != null && info.uid == speaker.uid.toInt()) ||
                        (roomParameter?.isSpeaker == true && info.uid == 0)
                if (isSpeakerVoice) {
                    val current = speakerUser
                    // && binds tighter than ||, so this reads current == null || (!micMute &&
                    // !micMuteHost): with no speakerUser, uid-0 volumes from a local speaker still
                    // pass, and a speaker muted by themselves or the host sends no volume.
                    if (current == null || !current.micMute && !current.micMuteHost) {
                        viewModelScope.launch {
                            _intPairFlow.emit(Pair(info.uid, info.volume))
                        }
                    }
                }
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            Log.d(logTag, "onUserOffline $uid, $reason")
            viewModelScope.launch {
                // Only the host's departure changes state (to HOST_LEVEL); any other user going
                // offline is just logged.
                if (uid.toLong() == roomParameter?.hostUid) {
                    _roomStateFlow.emit(RoomState.HOST_LEVEL)
                }
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Log.d(logTag, "onUserJoined $uid, $elapsed")
        }

        override fun onFirstRemoteVideoDecoded(
            uid: Int, width: Int, height: Int,
            elapsed: Int
        ) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
            Log.d(logTag, "onFirstRemoteVideoDecoded $uid, $width, $height, $elapsed")
            val parameter = roomParameter
            Log.d(
                logTag,
                "remoteVideoLiveData : $uid , isHost: ${parameter?.hostUid?.toInt()}, " +
                        "${parameter != null && uid == parameter.hostUid.toInt()}"
            )
            // The host's first decoded frame gets a new SurfaceView bound to the host uid; pcUser
            // is marked unmuted with that view and re-emitted, or null is emitted if there is no
            // pcUser; application!! throws if PublicRoomConfig.application is unset.
            if (parameter != null && uid == parameter.hostUid.toInt()) {
                val mRtcVideoView = SurfaceView(PublicRoomConfig.application!!.baseContext)
                Config.agoraEngine?.setupRemoteView(mRtcVideoView, uid.toLong())

                pcUser?.let {
                    it.cameraMute = false
                    it.surfaceView = mRtcVideoView
                    it.type = RemoteUserVideo.Type.VIDEO
                }
                viewModelScope.launch {
                    _remoteVideoFlow.emit(pcUser)
                }
            } else if (roomInfo?.status == 12 && speakerUser != null) {
                if (speakerUser?.speakerShowVideo == true) {
                    setSpeakerVideo(uid, false)
                }
            }
        }
    }

    /**
     * Both observers hand the raw bus value on as Any; the casts inside the handlers throw
     * ClassCastException if a bus key carries another type.
     */
    private val liveOrderObserver = Observer<Any> {
        onLiveOrderMessage(it)
    }

    private val groupMessageObserver = Observer<Any> {
        onGroupMessage(it)
    }

    private val videoCallListener = object : VideoCallEventListener {
        override fun onCallEvent(videoCallEvent: VideoCallEvent) {
            viewModelScope.launch {
                _pairFlow.emit(Pair(true, videoCallEvent))
            }
        }

        override fun onUserEvent(roomUser: RoomUser) {
            viewModelScope.launch {
                _pairFlow.emit(Pair(false, roomUser))
            }
        }
    }

    private fun onHeartBeatTick() {
        Log.d(logTag, "heartBeatRunnable")
        startHeartBeat()
    }

    internal fun initEngine() {
        if (agoraInitialized) return
        agoraInitialized = true
        currentUser?.let {
            Config.agoraEngine?.initialize(it.userId, it.token)
        }
        Config.agoraEngine?.eventHandler?.addListener(agoraEventListener)
    }

    /**
     * Works in two phases: when the room is ready and the command's group and live ids match
     * roomInfo, it dispatches on info.type and returns; otherwise only the tail below handles
     * types 512, 503 and 9001, with its own rules.
     */
    private fun onLiveOrderMessage(message: Any) {
        val info = message as LiveOrderMessageInfo
        Log.d(logTag, "LIVE_ORDER_MSG: $message")
        // The roomInfo!! reads cannot throw here because !isNotReady() is checked first and &&
        // short-circuits.
        if (!isNotReady() && info.groupId == roomInfo!!.chatGroupId && info.liveId == roomInfo!!.liveRoomId) {
            when (info.type) {
                // A matching 500 replaces the speaker with a fresh RemoteUserVideo, which drops
                // its mute flags, name and surface view but keeps the uid.
                500 -> {
                    debounceHandler.enqueue(info)
                    info.uid?.let { uid ->
                        if (speakerUser?.uid == uid) {
                            speakerUser = RemoteUserVideo(uid)
                        }
                    }
                }
                501 -> {
                    debounceHandler.enqueue(info)
                    info.uid?.let { uid ->
                        if (speakerUser?.uid == uid) {
                            speakerUser = null
                        }
                    }
                }
                // isOnMic is set for every role, but only an audience member rebuilds speakerUser,
                // and only when the uid changed; an unchanged speaker keeps its flags. Effective
                // mute is own OR host: cameraMute false with cameraMuteHost true still mutes video
                // and passes mute=true to setSpeakerVideo, which leaves no surface.
                502 -> {
                    isOnMic = true
                    if (roomParameter?.isAudience == true) {
                        info.uid?.let { uid ->
                            if (speakerUser?.uid != uid) {
                                Log.d(logTag, "qqqqq 502 LIVE_ORDER_MSG  11111")
                                val parameter = info.parameter
                                if (parameter != null) {
                                    speakerUser = RemoteUserVideo(
                                        uid,
                                        cameraMute = parameter.muteCamera(),
                                        micMute = parameter.muteMic()
                                    )
                                    Log.d(logTag, "qqqqq 502 LIVE_ORDER_MSG  22222 $speakerUser")
                                } else {
                                    speakerUser = RemoteUserVideo(uid)
                                    Log.d(logTag, "qqqqq 502 LIVE_ORDER_MSG  33333")
                                }
                            }
                            speakerUser?.let { speaker ->
                                Config.agoraEngine?.muteRemoteVideoStream(
                                    uid,
                                    speaker.cameraMute || speaker.cameraMuteHost
                                )
                                Config.agoraEngine?.muteRemoteAudioStream(
                                    uid,
                                    speaker.micMute || speaker.micMuteHost
                                )
                                speaker.name = info.sendUserInfo?.firstName ?: ""
                                speaker.avatar = info.sendUserInfo?.icon ?: ""
                                speaker.nationCode = info.parameter?.busyUserNationCode ?: ""
                                speaker.speakerShowVideo = true
                                Log.d(logTag, "qqqqq 502 LIVE_ORDER_MSG speakerUser: $speakerUser")
                                setSpeakerVideo(
                                    speaker.uid.toInt(),
                                    speaker.cameraMute || speaker.cameraMuteHost
                                )
                            }
                        }
                    }
                }
                503 -> {
                    Log.d(logTag, "qqqqq 503 LIVE_ORDER_MSG: $info")
                    // A speaker not in PC_CONNECTING leaves unless one of the two guards returns;
                    // both returns exit the whole method, so the audience and speaker-refresh
                    // steps below are skipped too.
                    if (roomParameter?.isSpeaker == true && roomStateFlow.value != RoomState.PC_CONNECTING) {
                        val order = orderFlow.value
                        // Skips when the last type-519 order (stored in orderFlow) was sent by
                        // this user for this live room.
                        if (order != null && order.uid == currentUser?.userId && order.parameter?.liveId == roomParameter?.liveRoomId) {
                            return
                        }
                        if (isOnMic && _isMicOut) {
                            return
                        }
                        viewModelScope.launch {
                            _roomStateFlow.emit(RoomState.END)
                        }
                        leaveChannel()
                    }
                    if (roomParameter?.isAudience == true) {
                        viewModelScope.launch {
                            _roomStateFlow.emit(RoomState.LIVE)
                        }
                    }
                    // When the sender is the current speaker, the record becomes a fully muted
                    // placeholder with its name and avatar, and video display is turned off.
                    if (info.uid == speakerUser?.uid) {
                        speakerUser?.let { speaker ->
                            speaker.name = info.sendUserInfo?.firstName ?: ""
                            speaker.avatar = info.sendUserInfo?.icon ?: ""
                            speaker.cameraMute = true
                            speaker.micMute = true
                            speaker.speakerShowVideo = false
                            speaker.type = RemoteUserVideo.Type.VIDEO
                        }
                        viewModelScope.launch {
                            _speakerVideoFlow.emit(speakerUser)
                        }
                    }
                }
                512 -> {
                    Log.d(logTag, "qqqqq 512 ORDER_TYPE_KICK_MIC: $info")
                    // A PC-style 512 ends the PC session and clears the speaker for any role;
                    // otherwise speakers follow the same guards as 503, and audience members
                    // always leave and see a toast.
                    if (info.parameter?.isPC == true) {
                        viewModelScope.launch {
                            _roomStateFlow.emit(RoomState.PC_ING_END)
                        }
                        speakerUser = null
                    } else if (roomParameter?.isSpeaker == true && roomStateFlow.value != RoomState.PC_CONNECTING) {
                        val order = orderFlow.value
                        if (order != null && order.uid == currentUser?.userId && order.parameter?.liveId == roomParameter?.liveRoomId) {
                            return
                        }
                        if (isOnMic && _isMicOut) {
                            return
                        }
                        viewModelScope.launch {
                            _roomStateFlow.emit(RoomState.END)
                        }
                        leaveChannel()
                    } else if (roomParameter?.isAudience == true) {
                        viewModelScope.launch {
                            _roomStateFlow.emit(RoomState.END)
                        }
                        leaveChannel()
                        ToastUtils.showShort(R.string.t)
                    }
                }
                505 -> {
                    Log.d(
                        logTag,
                        "qqqqq 505 ORDER_TYPE_ROOM_CLOSE: $info, _roomStateFlow: ${roomStateFlow.value}"
                    )
                    // During a connected PC session only PC_ING_END is emitted and the channel
                    // stays joined; in any other state the room moves to HOST_LEVEL and is left.
                    if (_roomStateFlow.value == RoomState.PC_CONNECTING &&
                        _pcStateFlow.value == PcState.SUCCESS
                    ) {
                        viewModelScope.launch {
                            _roomStateFlow.emit(RoomState.PC_ING_END)
                        }
                        return
                    }
                    viewModelScope.launch {
                        _roomStateFlow.emit(RoomState.HOST_LEVEL)
                    }
                    leaveChannel()
                }
                509 -> {
                    Log.d(logTag, "qqqqq 509 ORDER_TYPE_MUTE_AUDIO_VIDEO: $info")
                    val uid = info.uid
                    // pcUser!! is read before any uid check, so every 509 needs a non-null pcUser,
                    // even one aimed at the speaker.
                    val pcUid = pcUser!!.uid
                    // pcUser's flags take the message value directly; type records the last aspect
                    // changed, so a message muting both mic and video leaves type CAMERA.
                    if (uid != null && uid == pcUid) {
                        info.parameter?.let { parameter ->
                            if (parameter.isMuteMic()) {
                                pcUser!!.micMute = parameter.isMute()
                                pcUser!!.type = RemoteUserVideo.Type.MIC
                                Config.agoraEngine?.muteRemoteAudioStream(uid, parameter.isMute())
                            }
                            if (parameter.isMuteVideo()) {
                                pcUser!!.cameraMute = parameter.isMute()
                                pcUser!!.type = RemoteUserVideo.Type.CAMERA
                                Config.agoraEngine?.muteRemoteVideoStream(uid, parameter.isMute())
                            }
                            viewModelScope.launch {
                                _remoteVideoFlow.emit(pcUser)
                            }
                        }
                    } else if (uid == speakerUser?.uid) {
                        info.parameter?.let { parameter ->
                            if (parameter.isMuteMic()) {
                                // Only a mute issued by the host sets the *Host flag, and only
                                // another host mute changes it; for the local user the local
                                // stream is muted when either flag is set, while another user's
                                // audio follows this message's value alone.
                                if (info.parameter?.operatedId == roomParameter?.hostUid) {
                                    speakerUser?.micMuteHost = parameter.isMute()
                                }
                                speakerUser?.type = RemoteUserVideo.Type.MIC
                                speakerUser?.micMute = parameter.isMute()
                                if (speakerUser?.uid == currentUser?.userId) {
                                    Config.agoraEngine?.muteLocalAudioStream(
                                        speakerUser?.micMuteHost == true || speakerUser?.micMute == true
                                    )
                                } else {
                                    info.uid?.let {
                                        Config.agoraEngine?.muteRemoteAudioStream(it, parameter.isMute())
                                    }
                                }
                            }
                            if (parameter.isMuteVideo()) {
                                if (info.parameter?.operatedId == roomParameter?.hostUid) {
                                    speakerUser?.cameraMuteHost = parameter.isMute()
                                }
                                speakerUser?.type = RemoteUserVideo.Type.CAMERA
                                speakerUser?.cameraMute = parameter.isMute()
                                val mute = speakerUser?.cameraMuteHost == true || speakerUser?.cameraMute == true
                                // The local speaker's camera state also drives the screenshot
                                // loop: it starts when video is unmuted and stops when video is
                                // muted.
                                if (speakerUser?.uid == currentUser?.userId) {
                                    if (mute) {
                                        stopScreenShot()
                                    } else {
                                        startScreenShot()
                                    }
                                    Config.agoraEngine?.muteLocalVideoStream(mute)
                                } else {
                                    info.uid?.let {
                                        Config.agoraEngine?.muteRemoteVideoStream(it, mute)
                                        setSpeakerVideo(it.toInt(), mute)
                                    }
                                }
                            }
                            viewModelScope.launch {
                                _speakerVideoFlow.emit(speakerUser)
                            }
                        }
                    }
                }
                // The stored order is what the 503 and 512 guards compare against.
                519 -> {
                    viewModelScope.launch {
                        _orderFlow.emit(info)
                    }
                }
                520 -> {
                    // With isLocal, publicScreen is taken as a string resource name and formatted
                    // with the replace arguments; otherwise it is shown as is. publicScreenType 1
                    // gives adapter type 2, any other value type 3.
                    val displayMsg = if (info.parameter?.isLocal == true) {
                        val replace = info.parameter?.replace ?: arrayOf()
                        ResourceUtil.formatStringByName(
                            PublicRoomConfig.application!!.baseContext,
                            info.parameter?.publicScreen ?: "",
                            *replace
                        )
                    } else {
                        info.parameter?.publicScreen ?: ""
                    }
                    Log.d(logTag, "qqqqq 520 ORDER_TYPE_ROOM_PUBLIC_MESSAGE: $displayMsg")
                    addMessage(
                        if (info.parameter?.publicScreenType == 1) 2 else 3,
                        null,
                        info,
                        displayMsg
                    )
                }
                // Every role returns to LIVE, and a connection made by another user becomes
                // OTHER_CONN; a speaker leaves when another user connected, or when it is their
                // own connection mutes that uid's streams and shows a placeholder.
                504 -> {
                    viewModelScope.launch {
                        _roomStateFlow.emit(RoomState.LIVE)
                    }
                    if (info.uid != currentUser?.userId) {
                        viewModelScope.launch {
                            _pcStateFlow.emit(PcState.OTHER_CONN)
                        }
                    }
                    if (roomParameter?.isSpeaker == true) {
                        if (info.uid != currentUser?.userId) {
                            viewModelScope.launch {
                                _roomStateFlow.emit(RoomState.END)
                            }
                            leaveChannel()
                        } else {
                            info.uid?.let {
                                Config.agoraEngine?.muteRemoteVideoStream(it, true)
                                Config.agoraEngine?.muteRemoteAudioStream(it, true)
                            }
                            speakerUser?.let { speaker ->
                                speaker.name = info.sendUserInfo?.firstName ?: ""
                                speaker.avatar = info.sendUserInfo?.icon ?: ""
                                speaker.cameraMute = true
                                speaker.type = RemoteUserVideo.Type.VIDEO
                            }
                            viewModelScope.launch {
                                _speakerVideoFlow.emit(speakerUser)
                            }
                        }
                    }
                    if (roomParameter?.isAudience == true) {
                        info.uid?.let {
                            Config.agoraEngine?.muteRemoteVideoStream(it, true)
                            Config.agoraEngine?.muteRemoteAudioStream(it, true)
                        }
                        speakerUser?.let { speaker ->
                            speaker.name = info.sendUserInfo?.firstName ?: ""
                            speaker.avatar = info.sendUserInfo?.icon ?: ""
                            speaker.cameraMute = true
                            speaker.speakerShowVideo = false
                            speaker.type = RemoteUserVideo.Type.VIDEO
                        }
                        viewModelScope.launch {
                            _speakerVideoFlow.emit(speakerUser)
                        }
                    }
                    // Ends the PC timeout for all roles, so the cancel in onPcTimeout does not
                    // fire after this.
                    stopPcWaitingTime()
                }
                515 -> {
                    val displayMsg = ResourceUtil.getString(R.string.o) ?: ""
                    addMessage(2, null, info, displayMsg, displayMsg)
                    viewModelScope.launch {
                        _roomStateFlow.emit(RoomState.LIVE)
                    }
                }
                516 -> {
                    val displayMsg = ResourceUtil.getString(R.string.p) ?: ""
                    addMessage(2, null, info, displayMsg, displayMsg)
                    viewModelScope.launch {
                        _roomStateFlow.emit(RoomState.LIVE)
                    }
                }
                518 -> {
                    // Commands for another live room are ignored; a close() command takes the
                    // local speaker off the mic and passes the command to pairFlow.
                    if (roomParameter?.liveRoomId != info.parameter?.liveId) {
                        return
                    }
                    if (info.parameter?.close() == true) {
                        speakerOutMic()
                        viewModelScope.launch {
                            _pairFlow.emit(Pair(false, info))
                        }
                    }
                }
                1002 -> {
                    // A missing isPCIdle counts as idle, and setSpeakerphone's callback then picks
                    // CALLING or BUSY.
                    if (info.parameter?.isPCIdle ?: true) {
                        PublicRoomConfig.imEngine?.setSpeakerphone(roomParameter?.isSpeaker == true) { idle ->
                            viewModelScope.launch {
                                _pcStateFlow.emit(if (idle) PcState.CALLING else PcState.BUSY)
                            }
                        }
                    } else {
                        viewModelScope.launch {
                            _pcStateFlow.emit(PcState.BUSY)
                        }
                    }
                }
                1003 -> {
                    val accept = info.parameter?.pcAccept ?: false
                    stopPcWaitingTime()
                    // The timeout is stopped whether or not the PC was accepted; on accept, a
                    // speaker has setRole(false) called and its local streams muted, and SUCCESS
                    // is emitted after the speaker update in the same coroutine, keeping that
                    // order.
                    if (accept) {
                        if (roomParameter?.isSpeaker == true) {
                            Config.agoraEngine?.setRole(false)
                            Config.agoraEngine?.muteLocalVideoStream(true)
                            Config.agoraEngine?.muteLocalAudioStream(true)
                        }
                        speakerUser?.let {
                            it.cameraMute = true
                            it.micMute = true
                            it.type = RemoteUserVideo.Type.VIDEO
                        }
                        viewModelScope.launch {
                            _speakerVideoFlow.emit(speakerUser)
                            _pcStateFlow.emit(PcState.SUCCESS)
                        }
                    } else {
                        viewModelScope.launch {
                            _pcStateFlow.emit(PcState.REJECTED)
                            _roomStateFlow.emit(RoomState.LIVE)
                        }
                    }
                }
                9001 -> {
                    viewModelScope.launch {
                        _roomStateFlow.emit(RoomState.PC_ING_END)
                    }
                }
            }
            // Returning here means the tail below runs only for commands that arrive before the
            // room is ready or that belong to another group or room.
            return
        }
        // Messages that arrive before the room is ready or belong to another room
        if (info.type == 512 &&
            info.uid == currentUser?.userId && roomStateFlow.value != RoomState.PC_CONNECTING
        ) {
            Log.d(logTag, "wwww 512 LIVE_ORDER_MSG: $info")
            viewModelScope.launch {
                _roomStateFlow.emit(RoomState.END)
            }
            leaveChannel()
        }
        if (info.type == 503) {
            Log.d(logTag, "wwww 503 LIVE_ORDER_MSG: $info")
            // A PC-style 503 moves the room to PC_CONNECTING, mutes local streams for a speaker or
            // the speaker's remote streams for others, and emits the speaker as a muted
            // placeholder.
            if (info.parameter?.isPC == true) {
                viewModelScope.launch {
                    _roomStateFlow.emit(RoomState.PC_CONNECTING)
                }
                if (roomParameter?.isSpeaker == true) {
                    speakerUser?.uid?.let {
                        Config.agoraEngine?.muteLocalAudioStream(true)
                        Config.agoraEngine?.muteLocalVideoStream(true)
                    }
                } else {
                    speakerUser?.uid?.let {
                        Config.agoraEngine?.muteRemoteVideoStream(it, true)
                        Config.agoraEngine?.muteRemoteAudioStream(it, true)
                    }
                }
                speakerUser?.let {
                    it.cameraMute = true
                    it.micMute = true
                    it.type = RemoteUserVideo.Type.VIDEO
                }
                viewModelScope.launch {
                    _speakerVideoFlow.emit(speakerUser)
                }
            } else if (info.sendUserInfo?.uid != currentUser?.userId) {
                viewModelScope.launch {
                    _pcStateFlow.emit(PcState.OTHER_CONN)
                }
            }
        }
        if (info.type == 9001) {
            Log.d(logTag, "wwww 9001 ORDER_TYPE_ROOM_VIDEO_CHAT_FINISHED: $info")
            viewModelScope.launch {
                _roomStateFlow.emit(RoomState.PC_ING_END)
            }
        }
    }

    /**
     * Only messages for roomInfo's chat group are shown. The user's own messages skip translation;
     * others go through imEngine.translateText, whose success callback swaps in the translation
     * when it is non-null (changing message.body) and whose failure callback shows the original.
     * With a null imEngine nothing is shown.
     */
    private fun onGroupMessage(it: Any) {
        Log.d(logTag, "RECEIVE_GROUP_MSG: $it")
        val message = it as GroupMessage
        if (!isNotReady() && message.groupId == roomInfo!!.chatGroupId) {
            val user = currentUser
            if (user != null && message.senderUid == user.userId) {
                viewModelScope.launch {
                    addMessage(1, message)
                }
                return
            }
            PublicRoomConfig.imEngine?.translateText(
                message.senderUid,
                message.lang,
                roomParameter?.liveRoomId ?: "",
                message.body,
                { _, translated ->
                    viewModelScope.launch {
                        message.body = translated ?: message.body
                        addMessage(1, message, null, translated)
                    }
                },
                {
                    viewModelScope.launch {
                        addMessage(1, message)
                    }
                }
            )
        }
    }

    /**
     * The two bare !! expressions make both roomInfo and currentUser preconditions: either one
     * being null throws before the line is added. The original text goes in lightText.
     */
    internal fun sendFailedMessage(text: String) {
        val message = GroupMessage()
        roomInfo!!.chatGroupId
        currentUser!!.userId
        message.msgType = 1
        message.body = "Failed to send \"$text\""
        addMessage(1, message, lightText = text)
    }

    private fun sendSystemMessage(msg: String) {
        if (isNotReady()) return
        val message = GroupMessage()
        roomInfo!!.chatGroupId
        currentUser!!.userId
        message.msgType = 1
        message.body = msg
        addMessage(1, message, lightText = msg)
    }

    /**
     * Builds a type-1 command carrying the user's details and adds it only to messageFlow as
     * adapter type 3; it is not sent anywhere. roomInfo!! throws when roomInfo is unset.
     */
    private fun sendJoinMessage() {
        val text = ResourceUtil.getString(R.string.n)
        val user = currentUser!!
        val sendUserInfo = LiveOrderMessageInfo.SendUserInfo(user.userId, user.avatar, user.userName)
        val liveRoomId = roomParameter?.liveRoomId
        val time = TimeUtil.getCurrentMillis()
        val userId = user.userId
        val chatGroupId = roomInfo!!.chatGroupId
        addMessage(
            3,
            null,
            LiveOrderMessageInfo(
                1,
                liveRoomId,
                time,
                userId,
                sendUserInfo = sendUserInfo,
                groupId = chatGroupId
            ),
            text,
            text
        )
    }

    /**
     * Must run before handleRoomJoined: joinChannelIfReady skips the join while roomParameter is
     * null, and the debounce callback that feeds initData is installed only here.
     */
    fun setRoomParameter(
        parameter: RoomParameter,
        welMsg: String,
        isSuccess: Boolean
    ) {
        this.roomParameter = parameter
        this._welcomeMsg = welMsg
        this.connectSuccess = isSuccess
        debounceHandler.callback = { messages ->
            initData(messages)
        }
    }

    /**
     * Does nothing when there is no current user; otherwise it runs InitRoomInfoCoroutine with
     * this service in a coroutine on viewModelScope.
     */
    fun initRoomInfo() {
        currentUser?.let { user ->
            viewModelScope.launch {
                InitRoomInfoCoroutine(user, this@RoomService)()
            }
        }
    }

    fun leaveChannel() {
        // The try covers the engine and chat-group steps, so a null roomInfo or engine error is
        // logged and the timer stops and unbinding below still run; each call reaches
        // PublicRoomConfig.leaveRoom again.
        try {
            if (agoraInitialized) {
                Config.agoraEngine?.leaveChannel()
                Config.agoraEngine?.eventHandler?.removeListener(agoraEventListener)
            }
            if (roomParameter?.isSpeaker == true && _speakDuration <= 0L) {
                _speakDuration = TimeUtil.getCurrentMillis() - joinTime
            }
            PublicRoomConfig.imEngine?.leaveGroup(roomInfo!!.chatGroupId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stopHeartBeat()
        stopSyncStatus()
        leaveChannelAndUnbind()
    }

    fun saveSpeakerMicStatus(onLine: Boolean) {
        saveSelfMicStatus(true, onLine)
    }

    fun saveAudienceMic(onLine: Boolean) {
        saveSelfMicStatus(false, onLine)
    }

    /**
     * The fee is kept for later reads through pcFee. Example: fee 30 with balance 50 sends command
     * 1001 and moves to CALLING; with balance 20, 20 is emitted on intFlow instead. A request
     * while OTHER_CONN or CALLING gets BUSY without a balance check.
     */
    fun requestPc(fee: Int) {
        _pcFee = fee
        if (pcStateFlow.value != PcState.OTHER_CONN && pcStateFlow.value != PcState.CALLING) {
            PublicRoomConfig.imEngine?.getBalance {
                onCheckStartPc(fee, it.toInt())
            }
        } else {
            viewModelScope.launch {
                _pcStateFlow.emit(PcState.BUSY)
            }
        }
    }

    fun sendTextMessage(msg: String) {
        if (isNotReady()) return
        viewModelScope.launch {
            val request = SendGroupMessageRequest()
            request.liveId = roomInfo!!.liveRoomId
            val user = currentUser!!
            val sendUser = GroupMessage.SendUserInfo(
                user.userId,
                user.avatar,
                user.userName,
                user.lang
            )
            request.extra = GroupMessage.GroupMessageExtra(
                1,
                StringUtil.generateToken(),
                user.userId,
                "",
                sendUser,
                roomInfo!!.chatGroupId
            )
            request.groupId = roomInfo!!.chatGroupId
            request.text = msg
            httpRequest {
                PublicRoomBuilder.sendTextMessage(request)
            }.collect { result ->
                if (result !is HttpResult.Success) {
                    sendFailedMessage(msg)
                }
            }
        }
    }

    private fun onCheckStartPc(fee: Int, balance: Int) {
        if (balance >= fee) {
            // pcUser!! makes pcUser a precondition for starting a PC; the command is addressed to
            // its uid.
            sendGroupCommand(1001, pcUser!!.uid)
            viewModelScope.launch {
                _pcStateFlow.emit(PcState.CALLING)
                startPcWaitingTime()
            }
        } else {
            viewModelScope.launch {
                _intFlow.emit(balance)
            }
        }
    }

    /**
     * Speaker-only steps mute the local streams, blank the speaker record and optionally switch to
     * PC_CONNECTING; a speaker who is on the mic is marked out and the mic-exit request is sent,
     * otherwise the call is ended. cancelPc runs for every role.
     */
    fun speakerOutMic(ing: Boolean = false) {
        if (roomParameter?.isSpeaker == true) {
            speakerUser?.uid?.let {
                Config.agoraEngine?.muteLocalAudioStream(true)
                Config.agoraEngine?.muteLocalVideoStream(true)
            }
            speakerUser?.let {
                it.cameraMute = true
                it.micMute = true
                it.speakerShowVideo = false
                it.type = RemoteUserVideo.Type.VIDEO
            }
            viewModelScope.launch {
                _speakerVideoFlow.emit(speakerUser)
                if (ing) {
                    _roomStateFlow.emit(RoomState.PC_CONNECTING)
                }
            }
            if (isOnMic) {
                _isMicOut = true
                forMicrophoneExit()
            } else {
                PublicRoomConfig.imEngine?.endCall()
            }
        }
        cancelPc()
    }

    fun onResume() {
        Log.d(logTag, "onResume ${roomStateFlow.value}")
        // At most one of the checks below runs on a resume, so leaveChannel runs once.
        if (roomStateFlow.value == RoomState.PC_ING_END &&
            pcStateFlow.value == PcState.SUCCESS
        ) {
            viewModelScope.launch {
                _roomStateFlow.emit(
                    if (roomParameter?.isSpeaker == true) {
                        RoomState.FINISH
                    } else {
                        RoomState.END
                    }
                )
            }
            leaveChannel()
        } else if (pcStateFlow.value == PcState.SUCCESS &&
            roomParameter?.isSpeaker == true
        ) {
            viewModelScope.launch {
                _roomStateFlow.emit(RoomState.FINISH)
            }
            leaveChannel()
        }
    }

    /**
     * Each pause registers videoCallListener again, and a speaker whose camera is not muted by
     * either flag starts the screenshot loop.
     */
    fun onPause() {
        PublicRoomConfig.imEngine?.setCallEventListener(videoCallListener)
        if (roomParameter?.isSpeaker == true) {
            if (speakerUser?.cameraMute != true && speakerUser?.cameraMuteHost != true) {
                startScreenShot()
            }
        }
    }

    /**
     * Destroys imEngine but does not leave the channel or stop the heartbeat; screenshots stop
     * only for a speaker whose camera was on.
     */
    fun releaseRoom() {
        PublicRoomConfig.imEngine?.destroy()
        if (roomParameter?.isSpeaker == true) {
            if (speakerUser?.cameraMute != true && speakerUser?.cameraMuteHost != true) {
                stopScreenShot()
            }
        }
    }

    fun uploadScreenShot(file: File) {
        PublicRoomConfig.imEngine?.uploadRecording(file, roomInfo!!.liveRoomId)
    }

    /**
     * Nearly every handler checks this first, since roomInfo and currentUser are read with !!
     * after it.
     */
    private fun isNotReady(): Boolean {
        return currentUser == null || roomInfo == null
    }

    /**
     * The response is discarded; only the request's side effect matters.
     */
    private fun saveSelfMicStatus(isHost: Boolean, onLine: Boolean) {
        viewModelScope.launch {
            httpRequest {
                PublicRoomBuilder.saveSelfMicStatus(roomParameter?.liveRoomId, isHost, onLine)
            }.collect { }
        }
    }

    private fun forMicrophoneExit() {
        viewModelScope.launch {
            httpRequest {
                PublicRoomBuilder.forMicrophoneExit(roomParameter?.liveRoomId)
            }.collect { }
        }
    }

    /**
     * Silently does nothing before the room is ready; the command goes out with an empty
     * Parameter, addressed to uid.
     */
    private fun sendGroupCommand(commandType: Int, uid: Long) {
        if (isNotReady()) return
        viewModelScope.launch {
            val parameter = LiveOrderMessageInfo.Parameter()
            val user = currentUser!!
            val sendUserInfo = LiveOrderMessageInfo.SendUserInfo(
                user.userId,
                user.avatar,
                user.userName,
                user.lang
            )
            val command = LiveOrderMessageInfo(
                commandType,
                roomInfo!!.liveRoomId,
                TimeUtil.getCurrentMillis(),
                user.userId,
                parameter,
                sendUserInfo,
                roomInfo!!.chatGroupId
            )
            httpRequest {
                PublicRoomBuilder.sendGroupCommandMessage(command, uid)
            }.collect { }
        }
    }

    fun cancelPc() {
        viewModelScope.launch {
            _pcStateFlow.emit(PcState.CANCEL)
            _roomStateFlow.emit(RoomState.LIVE)
            // imEngine!! is read inside the coroutine, so a null imEngine throws there after the
            // two emissions, while stopPcWaitingTime below still runs.
            PublicRoomConfig.imEngine!!.clearCallState()
        }
        stopPcWaitingTime()
    }

    /**
     * Moves to the same states as cancelPc but leaves the call state as it is.
     */
    private fun onPcTimeout() {
        Log.d(logTag, "pcTimeoutRunnable")
        viewModelScope.launch {
            _pcStateFlow.emit(PcState.CANCEL)
            _roomStateFlow.emit(RoomState.LIVE)
        }
    }

    /**
     * Order matters: subscribing first lets commands arriving during the rest be handled, and
     * sendJoinMessage's roomInfo!! throws when setRoomInfo has not run, aborting the join and both
     * loops. The response is used only for its chat group id.
     */
    internal fun handleRoomJoined(response: RoomInfoResponse) {
        subscribeMessages()
        getTopViewerUserList()
        sendSystemMessage(_welcomeMsg)
        sendJoinMessage()
        joinChannelIfReady()
        PublicRoomConfig.imEngine?.joinGroup(response.chatGroupId)
        startHeartBeat()
        startSyncStatus()
    }

    /**
     * Sends a status now and schedules the next tick, whose runnable calls back here, so the loop
     * lasts until stopSyncStatus; removing any pending post first keeps a second start from
     * running two loops.
     */
    private fun startSyncStatus() {
        Log.d(logTag, "startSyncStatus ")
        syncCheckStatus()
        mHandler.removeCallbacks(syncCheckRunnable)
        mHandler.postDelayed(syncCheckRunnable, heartBeatInterval())
    }

    internal fun stopSyncStatus() {
        Log.d(logTag, "stopSyncStatus ")
        mHandler.removeCallbacks(syncCheckRunnable)
    }

    private fun syncCheckStatus() {
        currentUser?.let { user ->
            viewModelScope.launch {
                httpRequest {
                    PublicRoomBuilder.syncCheckStatus(
                        user.userId,
                        roomParameter?.liveRoomId,
                        computeStatusCode()
                    )
                }.collect { }
            }
        }
    }

    // Status code reported with the heartbeat
    internal fun computeStatusCode(): Int {
        return when (roomStateFlow.value) {
            RoomState.PC_CONNECTING -> {
                when (pcStateFlow.value) {
                    PcState.CALLING -> 55
                    PcState.SUCCESS -> 56
                    else -> {
                        if (roomParameter?.isSpeaker == true) {
                            if (isOnMic) 54 else 53
                        } else {
                            51
                        }
                    }
                }
            }
            RoomState.HOST_LEVEL, RoomState.INIT,
            RoomState.LIVE -> {
                if (roomParameter?.isSpeaker == true) {
                    if (isOnMic) 54 else 53
                } else {
                    51
                }
            }
            else -> 0
        }
    }

    /**
     * The map is rebuilt on every tick, so s reflects the state at send time and t the server
     * clock at that moment.
     */
    private fun buildHeartBeatJson(): String {
        val map = HashMap<String, Any?>()
        map["s"] = computeStatusCode()
        map["a"] = PublicRoomConfig.joinCount
        map["l"] = roomParameter?.liveRoomId ?: ""
        map["t"] = TimeUtil.getServerTimeMillis()
        return GsonConverter.toJson(map)
    }

    /**
     * Same self-rescheduling pattern as startSyncStatus, with the same interval; it continues
     * until stopHeartBeat.
     */
    private fun startHeartBeat() {
        val json = buildHeartBeatJson()
        Log.d(logTag, "startHeartBeat: $json")
        PublicRoomConfig.imEngine?.updateStatus(json)
        mHandler.removeCallbacks(heartBeatRunnable)
        mHandler.postDelayed(heartBeatRunnable, heartBeatInterval())
    }

    /**
     * This value is a postDelayed delay in ms. Speakers use the engine's match heartbeat time
     * (getChannelId) and everyone else the viewers' heartbeat time (getElapsedTime). The heartbeat
     * and the sync check share it, and imEngine must be non-null.
     */
    private fun heartBeatInterval(): Long {
        return if (roomParameter?.isSpeaker == true) {
            PublicRoomConfig.imEngine!!.getChannelId()
        } else {
            PublicRoomConfig.imEngine!!.getElapsedTime()
        }
    }

    internal fun stopHeartBeat() {
        Log.d(logTag, "stopHeartBeat ")
        mHandler.removeCallbacks(heartBeatRunnable)
    }

    private fun onSyncCheckTick() {
        Log.d(logTag, "syncCheckStatusRunnable")
        startSyncStatus()
    }

    /**
     * observeForever is not tied to any lifecycle, so these observers stay until
     * leaveChannelAndUnbind removes them.
     */
    private fun subscribeMessages() {
        getObservable("LIVE_ORDER_MSG").observeForever(liveOrderObserver)
        getObservable("RECEIVE_GROUP_MSG").observeForever(groupMessageObserver)
    }

    /**
     * The engine is set up on first use, and the join needs a ready room and a roomParameter; the
     * last argument passes the speaker role.
     */
    private fun joinChannelIfReady() {
        if (!agoraInitialized) initEngine()
        if (isNotReady()) return
        roomParameter?.let {
            Config.agoraEngine?.joinChannel(
                it.channelKey,
                it.liveRoomId,
                false,
                it.isSpeaker
            )
        }
    }

    /**
     * A failed request keeps the previous list.
     */
    private fun getTopViewerUserList() {
        if (roomInfo == null) return
        viewModelScope.launch {
            httpRequest {
                PublicRoomBuilder.getTopViewerUserList(roomInfo!!.liveRoomId)
            }.collect {
                if (it is HttpResult.Success) _userListFlow.emit(it.data.list)
            }
        }
    }

    /**
     * Adapter type 1 marks chat messages, while 2 and 3 mark command-based lines. For commands,
     * translateContent is written into the passed message's parameter.publicScreenSplicing,
     * creating a Parameter when it is missing, so the caller's object is changed.
     */
    private fun addMessage(
        type: Int,
        groupMessage: GroupMessage? = null,
        command: LiveOrderMessageInfo? = null,
        translateContent: String? = null,
        lightText: String? = null
    ) {
        viewModelScope.launch {
            val wrap = LiveMessageAdapterWrap()
            wrap.adapterType = type
            wrap.groupMessage = groupMessage
            wrap.groupCommandMessage = command
            wrap.groupCommandMessage?.let {
                if (it.parameter != null) {
                    it.parameter?.publicScreenSplicing = translateContent
                } else {
                    it.parameter = LiveOrderMessageInfo.Parameter().apply {
                        publicScreenSplicing = translateContent
                    }
                }
            }
            wrap.lightText = lightText
            _messageFlow.emit(wrap)
        }
    }

    /**
     * Only the first message of a debounced batch sets the viewer count, truncating liveUserNumber
     * to Int; runCatching catches errors in the cast and lookup but not in the launched emit.
     */
    private fun initData(messages: List<Any>) {
        getTopViewerUserList()
        runCatching {
            (messages.firstOrNull() as? LiveOrderMessageInfo)?.let { order ->
                val number = order.parameter?.liveUserNumber ?: 0L
                viewModelScope.launch {
                    _countFlow.emit(number.toInt())
                }
            }
        }
    }

    private fun leaveChannelAndUnbind() {
        getObservable("LIVE_ORDER_MSG").removeObserver(liveOrderObserver)
        getObservable("RECEIVE_GROUP_MSG").removeObserver(groupMessageObserver)
        stopScreenShot()
        // A negative duration, as when joinTime is later than the clock, is reported as 0.
        val duration = TimeUtil.getCurrentMillis() - joinTime
        PublicRoomConfig.leaveRoom(roomParameter, if (duration < 0L) 0L else duration)
    }

    /**
     * mute gives the speaker no surface; otherwise each call makes a new SurfaceView bound to uid
     * and drawn above other surfaces.
     */
    private fun setSpeakerVideo(uid: Int, mute: Boolean) {
        val view: SurfaceView? = if (!mute) {
            SurfaceView(PublicRoomConfig.application!!.baseContext).apply {
                Config.agoraEngine?.setupRemoteView(this, uid.toLong())
                setZOrderOnTop(true)
                setZOrderMediaOverlay(true)
            }
        } else {
            null
        }
        speakerUser?.let {
            it.surfaceView = view
            it.type = RemoteUserVideo.Type.VIDEO
        }
        Log.d(logTag, "setSpeakerVideo speakerUser: $speakerUser")
        viewModelScope.launch {
            _speakerVideoFlow.emit(speakerUser)
        }
    }

    /**
     * Each tick emits the current time on screenShotTimeFlow and posts itself again, so the loop
     * lasts until stopScreenShot; the delay is imEngine.getLocalUid(), or 10000 ms with no
     * imEngine.
     */
    internal fun startScreenShot() {
        val t = TimeUtil.getCurrentMillis()
        Log.d(logTag, "startScreenShort t = $t")
        viewModelScope.launch {
            _screenShotTimeFlow.emit(t)
        }
        val interval = PublicRoomConfig.imEngine?.getLocalUid() ?: 10000L
        mHandler.removeCallbacks(screenShotRunnable)
        mHandler.postDelayed(screenShotRunnable, interval)
    }

    /**
     * Pending posts are not removed first, so two calls schedule two timeouts; stopPcWaitingTime
     * removes every pending post of the runnable at once.
     */
    private fun startPcWaitingTime() {
        Log.d(logTag, "startPCWaitingTime ")
        mHandler.postDelayed(
            pcTimeoutRunnable,
            PublicRoomConfig.imEngine!!.getStartTime()
        )
    }

    private fun stopPcWaitingTime() {
        Log.d(logTag, "stopPCWaitingTime ")
        mHandler.removeCallbacks(pcTimeoutRunnable)
    }

    internal fun stopScreenShot() {
        mHandler.removeCallbacks(screenShotRunnable)
    }

    enum class RoomState {
        INIT,
        LIVE,
        PC_CONNECTING,
        HOST_LEVEL,
        END,
        FINISH,
        PC_ING_END,
    }

    /**
     * Instances are mutated in place and re-emitted on SharedFlows, which deliver every emission
     * by reference, so collectors see the latest fields; on a StateFlow an equal copy would be
     * dropped.
     */
    data class RemoteUserVideo(
        val uid: Long,
        var name: String? = null,
        var avatar: String? = null,
        var nationCode: String? = null,
        var cameraMute: Boolean = false,
        var micMute: Boolean = false,
        var cameraMuteHost: Boolean = false,
        var micMuteHost: Boolean = false,
        var surfaceView: SurfaceView? = null,
        var speakerShowVideo: Boolean = false,
        var type: Type = Type.NULL
    ) {
        /**
         * Names the aspect last changed: MIC or CAMERA after mute commands, VIDEO when the view or
         * placeholder changed, NULL for a local speaker on join.
         */
        enum class Type {
            CAMERA, MIC, VIDEO, NULL
        }
    }

    /**
     * NONE is only the starting value; the others are set by requestPc, the 503/504/1002/1003
     * commands, cancelPc and the timeout.
     */
    enum class PcState {
        NONE, CALLING, SUCCESS, CANCEL, REJECTED, OTHER_CONN, BUSY
    }
}
