/*
 * Holds one live-room order message, read from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. The outer class carries the message type,
 * room, time, user and group. Parameter carries the payload, and SendUserInfo describes the
 * sender. Parameter's helper methods turn its integer and string flags into booleans. @Keep stops
 * the classes from being renamed, so Gson's reflection still finds these fields.
 */
package com.apkfuns.publicroomlibrary.data

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin generates a no-arg constructor and Gson
 * starts from these defaults. Keys missing from the JSON keep their defaults, but a key sent as
 * JSON null still ends up null.
 */
@Keep
@Parcelize
data class LiveOrderMessageInfo(
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("live_id")
    val liveId: String? = "",//直播ID
    @SerializedName("time")
    val time: Long? = 0,//消息产生时间
    @SerializedName("uid")
    val uid: Long? = 0,//用户 uid
    @SerializedName("parameter")
    var parameter: Parameter? = Parameter(),//信息
    @SerializedName("sendUserInfo")
    var sendUserInfo: SendUserInfo? = SendUserInfo(),//信息
    @SerializedName("groupId")
    var groupId: String? = ""
) : Parcelable {

    /**
     * Sender profile. Only uid, icon and firstName show up in its toString.
     */
    @Parcelize
    @Keep
    data class SendUserInfo(
        val uid: Long = 0L,
        val icon: String = "",
        @SerializedName("first_name")
        val firstName: String = "",
        @SerializedName("lang")
        val lang: String? = "",
        @SerializedName("manage_app_id")
        val manageAppId: Int = 0
    ) : Parcelable {
        /**
         * Leaves lang and manageAppId out of the log text.
         */
        override fun toString(): String {
            return "SendUserInfo(uid=$uid, icon='$icon', firstName='$firstName')"
        }
    }

    /**
     * Payload fields for counts, public-screen text, mute state and warning dialogs all sit side
     * by side. When a key is not sent, time, status, applyUid, isClose, banTime and
     * oneMicroDuration stay at -1.
     */
    @Parcelize
    @Keep
    data class Parameter(
        @SerializedName("live_user_number")
        val liveUserNumber: Long? = 0,//直播间人数
        @SerializedName("public_screen_splicing")
        var publicScreenSplicing: String? = "",
        @SerializedName("is_public_match")
        val isPublicMatch: Boolean? = false,//是否是公屏正在匹配
        @SerializedName("live_room_duration")
        val liveRoomDuration: Long? = 0,//直播间在线时长
        @SerializedName("live_notice")
        val liveNotice: String? = "",//公告滚动
        @SerializedName("change_type")
        val changeType: Int? = 0,
        @SerializedName("public_screen")
        val publicScreen: String? = "",//公屏文字 发送方
        @SerializedName("busy_nation_code")
        val busyUserNationCode: String? = "",
        @SerializedName("is_pc_idle")
        var isPCIdle: Boolean = true,//公屏匹配文字 ,是否是PC用户是否空闲
        @SerializedName("is_pc")
        var isPC: Boolean = false,
        @SerializedName("public_screen_type")
        val publicScreenType: Int? = 2,//公屏类型
        @SerializedName("pc_accept")
        val pcAccept: Boolean? = false,
        @SerializedName("is_local")
        var isLocal: Boolean? = false,
        @SerializedName("replace")
        var replace: Array<String>? = arrayOf(),//文字替换
        @SerializedName("lang")
        var lang: String? = "",//文字多国语言key
        @SerializedName("live_id")
        val liveId: String = "",//live_id
        @SerializedName("time")
        val time: Long = -1,//操作时间戳
        @SerializedName("status")//状态 0 禁言 1 打开
        val status: Int = -1,
        @SerializedName("apply_uid")//发起禁言的用户
        val applyUid: Long = -1,
        @SerializedName("operate_name")
        val operateName: String = "",
        @SerializedName("operated_id")
        val operatedId: Long? = null,
        @SerializedName("user_type")
        val userType: Int = 0,//用户身份 1 主播 0 普通用户
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("live_gift_coins")
        val liveCoins: Int = 0,//直播间流水
        @SerializedName("live_microphone_user_number")
        val micUserNumber: Long = 0,//有多少个人开了麦克风
        @SerializedName("text")
        var text: String? = "",//警告信息 text
        @SerializedName("text1")
        var text1: String? = "",
        @SerializedName("title")
        var title: String? = "",//警告信息 title
        @SerializedName("ban_reason")
        var banReason: String? = "",//违规的原因
        @SerializedName("reason_text")
        var reasonText: String? = "",//警告信息
        @SerializedName("remaining_time")
        var remainingTime: String? = "",//警告信息
        @SerializedName("button")
        var button: String? = "",//警告信息
        @SerializedName("jump_text")
        var jumpText: String? = "",
        @SerializedName("url")
        var url: String? = "",
        @SerializedName("is_close")
        var isClose: Int = -1,//是否想要关闭弹框
        @SerializedName("ban_time")
        var banTime: Long = -1,//警告信息
        @SerializedName("one_micro_duration")
        var oneMicroDuration: Long = -1,//本次开麦时长
        @SerializedName("user_camera")
        var userCamera: Int = 0,//1为开来摄像头 0为关闭摄像头
        @SerializedName("user_microphone")
        var userMic: Int = 0,//1为开来麦克风 0为关闭麦克风
        // Set locally for order messages raised from a text chat (see RoomConfigProxy).
        @SerializedName("text_message")
        var textMessage: Boolean = false
    ) : Parcelable {

        // liveUserNumber becomes null when the JSON value is null. This getter returns 0L in that
        // case instead.
        fun getLiveUserNumber2() = liveUserNumber ?: 0L

        // The arguments are positional, so their order must match PublicRvcWarningInfo's
        // constructor. text1, jumpText and url are not passed.
        fun getWarningInfo() = PublicRvcWarningInfo(
            title,
            text,
            banReason,
            reasonText,
            remainingTime,
            banTime,
            button,
            isClose
        )

        // Returns true only for 1. The default -1 and the value 0 both count as not closing.
        fun close() = isClose == 1

        // Returns false for the default -1, so a message without status never reads as muted.
        fun isMute() = status == 0
        fun isMuteAnchor() = userType == 1
        // TextUtils.equals handles a null on either side. The match is exact and case-sensitive.
        fun isMuteMic() = TextUtils.equals(operateName, "microphone")
        fun isMuteVideo() = TextUtils.equals(operateName, "camera")

        // The default 0 counts as disabled. For example, a Parameter without user_camera has
        // muteCamera() return true, and muteMic() behaves the same way.
        fun muteCamera() = userCamera == 0 //禁用摄像头
        fun muteMic() = userMic == 0 //禁用麦克风
    }

    /**
     * liveId is left out. The nested objects print through their own toString.
     */
    override fun toString(): String {
        return "LiveOrderMessageInfo(type=$type, time=$time, uid=$uid, parameter=$parameter, sendUserInfo=$sendUserInfo, groupId='$groupId')"
    }
}
