/*
 * Parcelable record of a live room's ID, host details, a role and an entry source, with one
 * boolean flag per role derived from that role.
 */
package com.apkfuns.publicroomlibrary.data

import android.os.Parcelable
import com.apkfuns.publicroomlibrary.AppConstant
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomParameter(
    var channelKey: String = "",
    val liveRoomId: String,
    var role: RoleType,
    val hostUid: Long,
    val hostName: String? = null,
    val hostAvatar: String? = null,
    val nationCode: String? = null,
    var roomId: String? = null,
    var source: AppConstant.EnterRoomSource
) : Parcelable {

    enum class RoleType {
        ROLE_HOST,
        ROLE_SPEAKER,
        ROLE_AUDIENCE
    }

    /**
     * Each flag reads the mutable role when called, so reassigning role changes all three results.
     */
    val isAudience: Boolean
        get() = role == RoleType.ROLE_AUDIENCE

    val isHost: Boolean
        get() = role == RoleType.ROLE_HOST

    val isSpeaker: Boolean
        get() = role == RoleType.ROLE_SPEAKER
}
