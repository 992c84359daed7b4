package com.apkfuns.publicroomlibrary.room

import com.apkfuns.commomlibrary.util.GsonConverter
import com.apkfuns.publicroomlibrary.ApiClient
import com.apkfuns.publicroomlibrary.PublicRoomConfig
import com.apkfuns.publicroomlibrary.data.ComStatusResponse
import com.apkfuns.publicroomlibrary.data.ForMicExitRequest
import com.apkfuns.publicroomlibrary.data.HttpResponse
import com.apkfuns.publicroomlibrary.data.LiveOrderMessageInfo
import com.apkfuns.publicroomlibrary.data.RoomIdRequest
import com.apkfuns.publicroomlibrary.data.RoomInfoResponse
import com.apkfuns.publicroomlibrary.data.SaveAudioOrVideoStatusRequest
import com.apkfuns.publicroomlibrary.data.SendGroupCommandRequest
import com.apkfuns.publicroomlibrary.data.SendGroupMessageRequest
import com.apkfuns.publicroomlibrary.data.SendGroupMessageResponse
import com.apkfuns.publicroomlibrary.data.SyncCheckStatusRequest
import com.apkfuns.publicroomlibrary.data.SyncCheckStatusResponse
import com.apkfuns.publicroomlibrary.data.UserListRequest
import com.apkfuns.publicroomlibrary.data.UserListResponse

/**
 * Builds the live room's requests and sends them; RoomService wraps each call in httpRequest. The
 * token is the room user's, the host the one of the room being joined (PublicRoomConfig).
 */
object PublicRoomBuilder {

    private fun token(): String = PublicRoomConfig.roomUser?.token ?: ""

    private fun hostUid(): String = (PublicRoomConfig.roomParameter?.hostUid ?: 0L).toString()

    /**
     * The room's data, with the same body as entering and leaving it. The room user is named by
     * the token.
     */
    suspend fun initRoomInfo(userId: Long, liveRoomId: String?): HttpResponse<RoomInfoResponse> =
        ApiClient.apiService.getRoomInfo(RoomIdRequest(token(), liveRoomId ?: "", hostUid()))

    suspend fun sendTextMessage(request: SendGroupMessageRequest): HttpResponse<SendGroupMessageResponse> =
        ApiClient.apiService.sendGroupMessage(request)

    /**
     * The user's own microphone (isMic) or camera state; the server keeps 1 for on, 0 for muted.
     */
    suspend fun saveSelfMicStatus(liveRoomId: String?, isMic: Boolean, isMuted: Boolean): HttpResponse<ComStatusResponse> =
        ApiClient.apiService.saveAudioOrVideoStatus(
            SaveAudioOrVideoStatusRequest(
                SaveAudioOrVideoStatusRequest.USER_TYPE_OTHER,
                PublicRoomConfig.roomUser?.userId ?: 0L,
                if (isMic) SaveAudioOrVideoStatusRequest.SAVE_MICROPHONE else SaveAudioOrVideoStatusRequest.SAVE_CAMERA,
                if (isMuted) 0 else 1,
                liveRoomId ?: ""
            )
        )

    suspend fun forMicrophoneExit(liveRoomId: String?): HttpResponse<ComStatusResponse> =
        ApiClient.apiService.forMicrophoneExit(ForMicExitRequest(hostUid(), liveRoomId ?: ""))

    /**
     * The command goes, as JSON, to its chat group and is addressed to the one user uid.
     */
    suspend fun sendGroupCommandMessage(command: LiveOrderMessageInfo, uid: Long): HttpResponse<SendGroupMessageResponse> =
        ApiClient.apiService.sendgroupCommand(
            SendGroupCommandRequest(command.groupId ?: "", GsonConverter.toJson(command), longArrayOf(uid))
        )

    /**
     * The heartbeat of a room user: the user's state code in the room (the token names the user).
     */
    suspend fun syncCheckStatus(userId: Long, liveRoomId: String?, statusCode: Int): HttpResponse<SyncCheckStatusResponse> =
        ApiClient.apiService.syncCheckStatus(
            SyncCheckStatusRequest(token(), liveRoomId ?: "", statusCode, SaveAudioOrVideoStatusRequest.USER_TYPE_OTHER)
        )

    /**
     * The first page of the room's viewers.
     */
    suspend fun getTopViewerUserList(liveRoomId: String): HttpResponse<UserListResponse> =
        ApiClient.apiService.userList(UserListRequest(liveRoomId, 1, "1"))
}
