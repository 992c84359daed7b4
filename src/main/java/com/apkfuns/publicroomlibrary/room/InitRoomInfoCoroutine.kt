/*
 * Loads a room's info over HTTP and spreads it into the shared RoomService state. Invoking the
 * class collects the request flow. On success it stores the info, builds the pc and speaker user
 * records, and emits roomInfoState. Only if the service is already connected does it call
 * initEngine, publish session and match data, and branch on the room status. An HTTP error, an
 * unconnected service or status 15 each end with RoomState.END.
 */
package com.apkfuns.publicroomlibrary.room

import android.util.Log

import com.apkfuns.commomlibrary.Config
import com.apkfuns.commomlibrary.util.TimeUtil
import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.data.GetUpPublicMatchResponse
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.RoomIdRequest
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.util.httpRequest

class InitRoomInfoCoroutine(
    private val user: RoomUser,
    private val service: RoomService
) {
    suspend operator fun invoke() = httpRequest {
        ApiClient.apiService.getRoomInfo(
            RoomIdRequest(
                user.token,
                service.roomParameter?.liveRoomId ?: ""
            )
        )
    }.collect {
        when (it) {
            is HttpResult.Success -> {
                val roomInfo = it.data
                service.setRoomInfo(roomInfo)
                // The pc user is built from the room's girl* fields plus its camera and mic mute
                // flags, replacing any earlier value.
                service.pcUser = (
                    RoomService.RemoteUserVideo(
                        roomInfo.userId,
                        roomInfo.girlFirstName,
                        roomInfo.girlIconMini,
                        roomInfo.girlNationCode,
                        roomInfo.isMuteCamera(),
                        roomInfo.isMuteMic()
                    )
                )
                // A speaker joins as themselves, taken from currentUser with video shown, and gets
                // a join time; the !! calls throw if currentUser is null.
                if (service.roomParameter?.isSpeaker == true) {
                    service.speakerUser = (
                        RoomService.RemoteUserVideo(
                            service.currentUser!!.userId,
                            service.currentUser!!.userName,
                            service.currentUser!!.avatar,
                            service.currentUser!!.nationCode,
                            speakerShowVideo = true
                        )
                    )
                    service.setJoinTime(TimeUtil.getCurrentMillis())
                } else {
                    // A null busyUserId counts as 0, so speakerUser is replaced only for a
                    // positive id and otherwise keeps its earlier value.
                    if ((roomInfo.busyUserId ?: 0L) > 0) {
                        service.speakerUser = (roomInfo.busyUserId?.let { busyUserId ->
                            RoomService.RemoteUserVideo(
                                busyUserId,
                                roomInfo.busyFirstName,
                                roomInfo.busyIconMini,
                                roomInfo.busyUserNationCode,
                                roomInfo.isMuteUserCamera(),
                                roomInfo.isMuteUserMic()
                            )
                        })
                    }
                }
                service.roomInfoState.emit(roomInfo)

                // Without a connection the method returns before initEngine, so listeners see
                // roomInfoState followed by END and none of the later emissions.
                if (!service.isConnectSuccess) {
                    service.roomState.emit(RoomService.RoomState.END)
                    return@collect
                }

                service.initEngine()
                // A null liveUserNumber falls back to 1.
                service.sessionTimeState.emit(roomInfo.liveUserNumber?.toLong() ?: 1L)
                service.matchState.emit(
                    GetUpPublicMatchResponse(
                        roomInfo.coverUrl,
                        roomInfo.bulletins,
                        roomInfo.switchPrivateCallStatus,
                    )
                )
                // The status is read back through getRoomInfo rather than from roomInfo, and !!
                // throws if that returns null; statuses outside 10 to 15 trigger nothing further.
                when (service.getRoomInfo()!!.status) {
                    10, 11 -> service.handleRoomJoined(roomInfo)
                    12 -> {
                        service.handleRoomJoined(roomInfo)
                        // Only audience members in status 12 switch the speaker to video. The
                        // engine mutes the speaker's remote streams according to the stored camera
                        // and mic flags, then speakerVideoBus receives speakerUser, which may be
                        // null.
                        if (service.roomParameter?.isAudience == true) {
                            service.speakerUser?.let {
                                it.speakerShowVideo = true  // 显示视频
                                Config.agoraEngine?.muteRemoteVideoStream(it.uid, it.cameraMute)
                                Config.agoraEngine?.muteRemoteAudioStream(it.uid, it.micMute)
                                it.type = RoomService.RemoteUserVideo.Type.VIDEO // 视频
                            }
                            service.speakerVideoBus.emit(service.speakerUser)
                        }
                    }
                    // Statuses 13 and 14 run the same steps: join, set pcState to OTHER_CONN, then
                    // emit PC_CONNECTING.
                    13 -> {
                        service.handleRoomJoined(roomInfo)
                        service.pcState.value = RoomService.PcState.OTHER_CONN
                        service.roomState.emit(RoomService.RoomState.PC_CONNECTING)
                    }
                    14 -> {
                        service.handleRoomJoined(roomInfo)
                        service.pcState.value = RoomService.PcState.OTHER_CONN
                        service.roomState.emit(RoomService.RoomState.PC_CONNECTING)
                    }
                    15 -> service.roomState.emit(RoomService.RoomState.END)
                }
            }
            is HttpResult.Error -> {
                // Errors are only logged and then end the room; result kinds other than Success
                // and Error are ignored.
                Log.d(
                    service.logTag,
                    "getRoomInfo error " + it.code + ", " + it.msg + ", " + it.exception
                )
                service.roomState.emit(RoomService.RoomState.END)
            }
            else -> {}
        }
    }
}
