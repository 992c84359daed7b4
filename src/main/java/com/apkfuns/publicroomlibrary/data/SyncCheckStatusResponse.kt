/*
 * Holds a status snapshot that Gson fills from the JSON keys named in each SerializedName
 * annotation; every property is a non-null var, so values can be reassigned after parsing.
 */
package com.apkfuns.publicroomlibrary.data

import com.google.gson.annotations.SerializedName

data class SyncCheckStatusResponse(
    @SerializedName("status") var status: Int,//状态
    @SerializedName("check_status") var checkStatus: Boolean,//是否审核
    @SerializedName("time") var time: Long,
    @SerializedName("user_id") var userId: Long,
    @SerializedName("live_status") var liveStatus: Long,//直播状态
    @SerializedName("bulletins") var bulletins: String,//公告
    @SerializedName("camera") var camera: Int,//摄像头状态
    @SerializedName("microphone") var microphone: Int,//麦克风状态
    @SerializedName("cover_url") var coverUrl: String, // 直播间封面
    @SerializedName("live_user_number") var liveUserNumber: Int, // 观看人数
)
