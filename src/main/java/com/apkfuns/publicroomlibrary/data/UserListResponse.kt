/*
 * Models one page of a user-list reply: page number, total count, a next-page flag and its
 * RoomUser entries. Callers use hasNext() to decide on fetching another page, and
 * getDisplayAvatar() to pick each user's image.
 */
package com.apkfuns.publicroomlibrary.data

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserListResponse(
    @SerializedName("is_next") val isNext: Int,
    @SerializedName("list") val list: List<RoomUser> = ArrayList(),
    @SerializedName("page") val page: Int,
    @SerializedName("total_number") val totalNumber: Int
) {

    /**
     * True only when is_next is exactly 1; 0 or any other value means no further page.
     */
    fun hasNext(): Boolean {
        return isNext == 1
    }

    @Keep
    data class RoomUser(
        @SerializedName("age") val age: Int,
        @SerializedName("consume_coins") val consumeCoins: Int?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("is_my_follow") val isMyFollow: Boolean?,
        @SerializedName("nation_code") val nationCode: String?,
        @SerializedName("prohibition_status") val prohibitionStatus: Int?,
        @SerializedName("user_icon") val userIcon: String?,
        @SerializedName("user_icon_mini") val userIconMini: String?,
        @SerializedName("user_id") val userId: Int,
        @SerializedName("with_dwh_app_id") val withDwhAppId: Int?
    ) {
        fun getDisplayAvatar(): String {
            // Uses the mini icon when it is neither null nor empty, else the full icon, else an
            // empty string, so the result is never null.
            return if (!TextUtils.isEmpty(userIconMini)) {
                userIconMini!!
            } else {
                userIcon ?: ""
            }
        }
    }
}
