package com.apkfuns.publicroomlibrary.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 警告页面信息
 */
@Keep
@Parcelize
data class PublicRvcWarningInfo(
        var title : String? = "",
        var text : String? = "",
        var banReason : String? = "",
        var reasonText : String? = "",
        var remainingTime : String? = "",
        var banTime : Long = -1,
        var button : String? = "",
        var isClose : Int = -1,
) : Parcelable
