/*
 * Empty nested objects that serve only as named groupings.
 */
package com.apkfuns.commomlibrary

object AppConstant {

    object ConfigToken

    object DebugConfigToken

    object Agora

    object FilterType

    object RvcUploadStatus

    object SharedPreferenceKey
}
