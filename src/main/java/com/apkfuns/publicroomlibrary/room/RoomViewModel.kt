/*
 * Bridges a RoomService to the UI: the service's flows are collected in viewModelScope and
 * re-posted into LiveData holders that screens observe through the getters at the end. Entering a
 * room sets the parameters, starts the collectors, then asks the service to load room info, in
 * that order. User actions such as the mic, camera, messages, screenshots and pc fees are passed
 * straight to the service. Leaving and finishing share a one-shot guard, so the channel is left at
 * most once, while FINISH can still be posted on each finish.
 */
package com.apkfuns.publicroomlibrary.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.data.GetUpPublicMatchResponse
import com.apkfuns.publicroomlibrary.data.LiveMessageAdapterWrap
import com.apkfuns.publicroomlibrary.data.LiveOrderMessageInfo
import com.apkfuns.publicroomlibrary.data.RoomInfoResponse
import com.apkfuns.publicroomlibrary.data.RoomParameter
import com.apkfuns.publicroomlibrary.data.UserListResponse
import com.apkfuns.publicroomlibrary.room.RoomService.PcState
import com.apkfuns.publicroomlibrary.room.RoomService.RemoteUserVideo
import com.apkfuns.publicroomlibrary.room.RoomService.RemoteUserVideo.Type
import com.apkfuns.publicroomlibrary.room.RoomService.RoomState
import com.apkfuns.publicroomlibrary.view.ToastUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.io.File

@NBSInstrumented
class RoomViewModel : ViewModel() {

    private val tag = "RoomViewModel"

    /**
     * Built with viewModelScope, the same scope that runs every collector launched by
     * observeLiveData.
     */
    private val roomService = RoomService(viewModelScope)

    /**
     * The private holders below reach the UI only through the getters at the end; micVideo and
     * pcState are public and can also be written from outside.
     */
    private val roomInfo = MutableLiveData<RoomInfoResponse>()

    private val publicMatch = MutableLiveData<GetUpPublicMatchResponse>()

    private val userList = MutableLiveData<List<UserListResponse.RoomUser>>()

    private val timeLeft = MutableLiveData<Long>()

    private val cameraVideo = MutableLiveData<RemoteUserVideo?>()

    private val videoFeed = MutableLiveData<RemoteUserVideo?>()

    private val roomState = MutableLiveData<RoomState>()                   //房间状态

    private val userCount = MutableLiveData<Int?>()

    val micVideo = MutableLiveData<RemoteUserVideo?>()

    private val orderMessage = MutableLiveData<LiveOrderMessageInfo?>()

    private val duration = MutableLiveData<Long>()

    val pcState = MutableLiveData<PcState?>()                               //pc状态

    private val onlineCount = MutableLiveData<Int?>()

    private val pairResult = MutableLiveData<Pair<Boolean, Any?>>()

    private val pairCount = MutableLiveData<Pair<Int, Int>?>()

    fun getOrderMessage(): MutableLiveData<LiveOrderMessageInfo?> {
        return orderMessage
    }

    /**
     * Parameters are stored before the collectors launch and before initRoomInfo, so the service
     * has them when room info is loaded.
     */
    fun enterRoom(roomParameter: RoomParameter, welMsg: String, isSuccess: Boolean) {
        roomService.setRoomParameter(roomParameter, welMsg, isSuccess)
        observeLiveData()
        roomService.initRoomInfo()
    }

    /**
     * False before enterRoom, or while the service holds no room parameter.
     */
    val isSpeaker: Boolean
        get() = roomService.roomParameter?.isSpeaker ?: false

    fun toggleMicrophone() {
        // Reads the last delivered mute flag (false if no mic video yet), asks the service for the
        // opposite and toasts a message chosen by the old state.
        val mute = micVideo.value?.micMute ?: false
        roomService.saveSpeakerMicStatus(!mute)
        ToastUtils.showShort(if (mute) R.string.i else R.string.h)
    }

    fun observeLiveData() {
        // Each call launches a fresh set of collectors; they stop when the ViewModel is cleared
        // and viewModelScope is cancelled.
        viewModelScope.launch {
            roomService.matchFlow.collect {
                if (it != null) {
                    publicMatch.postValue(it)
                }
            }
        }

        viewModelScope.launch {
            roomService.roomInfoFlow.collect {
                if (it != null) {
                    roomInfo.postValue(it)
                }
            }
        }

        viewModelScope.launch {
            // Only the last list in a 500 ms quiet spell is posted: lists emitted at 0, 200 and
            // 400 ms yield one post, of the 400 ms list, at about 900 ms.
            roomService.userListFlow.debounce(500).collect {
                if (it != null) {
                    userList.postValue(it)
                }
            }
        }

        viewModelScope.launch {
            // Unlike the filtered collectors, a null count is posted too, clearing the observed
            // value.
            roomService.countFlow.collect {
                userCount.postValue(it)
            }
        }

        viewModelScope.launch {
            // Every state is posted, null included; FINISH also shows a toast here, so a FINISH
            // from the service is announced.
            roomService.roomStateFlow.collect {
                roomState.postValue(it)
                if (it == RoomState.FINISH) {
                    ToastUtils.showShort(R.string.r)
                }
            }
        }

        viewModelScope.launch {
            // Debounced like the user list, so a burst of session-time ticks posts only the last.
            roomService.sessionTimeFlow.debounce(500).collect {
                timeLeft.postValue(it)
            }
        }

        viewModelScope.launch {
            roomService.orderFlow.collect {
                orderMessage.postValue(it)
            }
        }

        viewModelScope.launch {
            roomService.screenShotTimeFlow.collect {
                duration.postValue(it)
            }
        }

        viewModelScope.launch {
            // Only VIDEO entries reach videoFeed; any other type from this flow is dropped.
            roomService.remoteVideoFlow.collect {
                if (it != null) {
                    when (it.type) {
                        Type.VIDEO -> {
                            videoFeed.postValue(it)
                        }

                        else -> {}
                    }
                }
            }
        }

        viewModelScope.launch {
            roomService.speakerVideoFlow.collect {
                if (it != null) {
                    // VIDEO updates both cameraVideo and micVideo, while CAMERA, MIC and NULL
                    // update only micVideo, which the mic and camera toggles read.
                    when (it.type) {
                        Type.VIDEO -> {
                            cameraVideo.postValue(it)
                            micVideo.postValue(it)
                        }

                        Type.CAMERA -> {
                            micVideo.postValue(it)
                        }

                        Type.MIC -> {
                            micVideo.postValue(it)
                        }

                        Type.NULL -> {
                            micVideo.postValue(it)
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            roomService.intFlow.collect {
                onlineCount.postValue(it)
            }
        }

        viewModelScope.launch {
            roomService.pairFlow.collect {
                if (it != null) {
                    pairResult.postValue(it)
                }
            }
        }

        viewModelScope.launch {
            roomService.pcStateFlow.collect {
                pcState.postValue(it)
            }
        }

        viewModelScope.launch {
            // Null pairs are skipped, so pairCount keeps its last non-null value.
            roomService.intPairFlow.collect {
                if (it != null) {
                    pairCount.postValue(it)
                }
            }
        }
    }

    fun pauseRoom() {
        roomService.onResume()
    }

    fun resumeRoom() {
        roomService.onPause()
    }

    fun stopRoom() {
        roomService.releaseRoom()
    }

    fun sendTextMessage(msg: String) {
        // The send suspends inside the service, so it runs in a coroutine and this call returns at
        // once.
        viewModelScope.launch {
            roomService.sendTextMessage(msg)
        }
    }

    fun enableSpeaker() {
        roomService.speakerOutMic(true)
    }

    fun sendFile(file: File) {
        roomService.uploadScreenShot(file)
    }

    fun toggleCamera() {
        // Same pattern as toggleMicrophone, but driven by the cameraMute flag and passed to
        // saveAudienceMic.
        val mute = micVideo.value?.cameraMute ?: false
        roomService.saveAudienceMic(!mute)
        ToastUtils.showShort(if (mute) R.string.f else R.string.e)
    }

    fun closeRoom() =
        roomService.cancelPc()

    fun setFee(fee: Int) {
        roomService.requestPc(fee)
    }


    fun finishRoom() {
        // leaveRoom goes first so the channel is left before FINISH is set; FINISH is posted even
        // when the room was already left.
        leaveRoom()
        roomState.postValue(RoomState.FINISH)
    }

    /**
     * True while this user is the speaker of a room that has not ended: ending then needs the
     * user's confirmation, and the speaker's settings panel is offered.
     */
    fun isInMatch(): Boolean {
        // postValue delivers on the main thread later, so a state just posted by finishRoom shows
        // here only after that post is handled.
        val state = roomState.value
        return isSpeaker && state != RoomState.END && state != RoomState.FINISH
    }

    /** Leaves the room at once, without a confirmation. */
    fun exitRoom() = finishRoom()

    private var roomLeft = false

    /**
     * Leaves the channel and the chat group but keeps the screen, e.g. before a private call or a
     * profile is opened from the room. Only the first call leaves (and reports the exit).
     */
    fun leaveRoom() {
        // The flag is never reset, so later calls, including those through finishRoom, do nothing.
        if (roomLeft) return
        roomLeft = true
        roomService.leaveChannel()
    }

    /** The speaker ends the room: off the mic, any pending call cancelled, then finished. */
    fun endRoom() {
        roomService.speakerOutMic()
        finishRoom()
    }

    fun getElapsedTime() = roomService.speakDuration

    /**
     * Empty until room info has been posted.
     */
    fun getGirlIcon() = roomInfo.value?.girlIconMini ?: ""

    /**
     * Zero when no room parameter is set.
     */
    fun getHostUid() = roomService.roomParameter?.hostUid ?: 0L

    fun getVideoFeed() = videoFeed

    fun getMessageFlow(): MutableSharedFlow<LiveMessageAdapterWrap> = roomService.messageFlow

    fun getUserCount() = userCount

    fun getViewerCount() = roomService.pcFee

    fun getLiveRoomId() = roomService.roomParameter?.liveRoomId ?: ""

    fun getRoomInfo() = roomInfo

    fun getPublicMatch() = publicMatch

    fun getRoomState() = roomState

    fun getUserList() = userList

    fun getDuration() = duration

    fun getPairCount() = pairCount

    fun getOnlineCount() = onlineCount

    fun getCameraVideo() = cameraVideo

    fun getPairResult() = pairResult

    fun getTimeLeft() = timeLeft
}
