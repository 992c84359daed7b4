/*
 * Declares the server's POST endpoints as Retrofit suspend functions. Each one takes a request
 * object serialized as the JSON body and returns the HttpResponse wrapper around a typed payload.
 * Requests made through ApiClient.apiService pass through AppInterceptor, which adds user and room
 * fields to each body and signs it.
 */
package com.apkfuns.publicroomlibrary

import com.apkfuns.publicroomlibrary.data.ComStatusResponse
import com.apkfuns.publicroomlibrary.data.EnterRoomResponse
import com.apkfuns.publicroomlibrary.data.ForMicExitRequest
import com.apkfuns.publicroomlibrary.data.HttpResponse
import com.apkfuns.publicroomlibrary.data.LeaveRoomResponse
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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API Service created to execute requests to our server
 *
 * NOTE: All APIs are POST requests that send their data in the body
 */
public interface ApiService {
    /**
     * Public match
     */
    @POST("User/publicMatch/syncCheckStatus")
    public suspend fun syncCheckStatus(@Body body: SyncCheckStatusRequest): HttpResponse<SyncCheckStatusResponse>


    /**
     * Public match
     */
    @POST("PublicMatch/user/list")
    public suspend fun userList(@Body body: UserListRequest): HttpResponse<UserListResponse>


    /**
     * Returns the same ComStatusResponse payload type as saveAudioOrVideoStatus.
     */
    @POST("User/publicMatch/forMicrophoneExit")
    public suspend fun forMicrophoneExit(@Body body: ForMicExitRequest): HttpResponse<ComStatusResponse>

    /**
     * Paths resolve against PublicRoomConfig.urlAddress, the base URL that ApiClient passes
     * to createService.
     */
    @POST("PcGirl/publicMatch/saveAudioOrVideoStatus")
    public suspend fun saveAudioOrVideoStatus(@Body body: SaveAudioOrVideoStatusRequest): HttpResponse<ComStatusResponse>

    /**
     * getRoomInfo, enterRoom and leaveRoom all send a RoomIdRequest, and AppInterceptor may also
     * add room_id and live_room_id to these bodies.
     */
    @POST("PcGirl/publicMatch/dataInfo")
    public suspend fun getRoomInfo(@Body body: RoomIdRequest): HttpResponse<RoomInfoResponse>

    @POST("im/groupMessage/send")
    public suspend fun sendGroupMessage(@Body body: SendGroupMessageRequest): HttpResponse<SendGroupMessageResponse>

    /**
     * Uses a different path from sendGroupMessage but decodes into the same
     * SendGroupMessageResponse type.
     */
    @POST("im/groupCommand/send")
    public suspend fun sendgroupCommand(@Body body: SendGroupCommandRequest): HttpResponse<SendGroupMessageResponse>

    /**
     * enterRoom and leaveRoom differ only in path and response type.
     */
    @POST("User/publicMatch/enterRoom")
    public suspend fun enterRoom(@Body body: RoomIdRequest): HttpResponse<EnterRoomResponse>

    @POST("User/publicMatch/leaveRoom")
    public suspend fun leaveRoom(@Body body: RoomIdRequest): HttpResponse<LeaveRoomResponse>


}
