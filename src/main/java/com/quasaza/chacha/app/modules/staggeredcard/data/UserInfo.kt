/*
 * Holds a user profile parsed from JSON by Gson, passes it between screens as a Parcelable, and
 * tracks its online presence through the IOnlineBean methods. It can also copy itself into a
 * GoddessUser or an OldMatchUser. Presence lives in two mutable fields, isOnline and
 * txCustomStatus, which only setUserOnline and setCustomStatus write. The two converters copy
 * whatever those fields hold at the moment of the call, so converting before presence is set gives
 * an offline snapshot. Identity rests on id alone.
 */
package com.quasaza.chacha.app.modules.staggeredcard.data

import android.os.Parcelable
import android.text.TextUtils
import com.quasaza.chacha.app.data.GoddessUser
import com.quasaza.chacha.app.data.NearbyCardUser
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.ProfileQuestion
import com.quasaza.chacha.app.data.ReceiveGift
import com.quasaza.chacha.app.data.enums.LikeStatus
import com.quasaza.chacha.app.modules.staggeredcard.data.user.UserPicture
import com.quasaza.chacha.app.util.online.IOnlineBean
import com.quasaza.chacha.app.util.online.TxCustomStatus
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class UserInfo(
        var id: Long = 0,
        @SerializedName("first_name") var firstName: String = "",
        @SerializedName("picture_list") var pictureList: List<UserPicture> = ArrayList(),
        @SerializedName("nation") var nation: String = "",
        @SerializedName("city") var city: String = "",
        @SerializedName("region") var region: String = "",
        @SerializedName("introduction") var introduction: String? = null,
        @SerializedName("age") var age: Int = 18,
        @SerializedName("app_id") var appId: Int = 0,
        @SerializedName("private_call_fee") var privateCallFee: Int = 0,
        @SerializedName("icon") var icon: String = "",
        @SerializedName("icon_mini") var iconMini: String = "",
        @SerializedName("video_url") var videoUrl: String = "",
        @SerializedName("app_name") var appName: String = "",
        @SerializedName("app_version") var appVersion: String = "",
        @SerializedName("is_talent") var isTalent: Boolean = false,
        @SerializedName("rvc_like_status") var likeStatus: LikeStatus = LikeStatus.empty,
        @SerializedName("gender") var gender: String? = "",
        @SerializedName("interest_tags") var profileTags: List<Int> = ArrayList(),
        @SerializedName("questions") var mProfileQuestions: List<ProfileQuestion> = ArrayList(),
        @SerializedName("vip_no_age") var vipNoAge: Boolean = false,
        @SerializedName("is_vip") var isVip: Boolean = false,
        @SerializedName("is_vcp") var isVcp: Boolean = false,
        @SerializedName("is_svip") var isSvip: Boolean = false,
        @SerializedName("ban_status") var banStatus: Int = 0,
        @SerializedName("nation_code") var nationCode: String = "",
        @SerializedName("official_id") private var officialId: Int = 0,
        @SerializedName("mbx_uid") var mbxUid: String = "",
        @SerializedName("received_gifts") private var mReceiveGiftList: List<ReceiveGift> = ArrayList(),
        @SerializedName("spoken_languages") var languages: List<String> = ArrayList(),
        @SerializedName("zodiac_code") private var zodiac: Int = 0,
        var isOnline: Boolean = false,
        var txCustomStatus: @RawValue TxCustomStatus? = null,
        @SerializedName("unlock_pic_price") var unlockPicPrice: Int = 0,
        @SerializedName("unlock_video_price") var unlockVideoPrice: Int = 0,
        @SerializedName("unlock_conv") var unlockConv: Boolean = false,
        @SerializedName("unlock_conv_type") val unlockConvType: Int? = null,
        @SerializedName("manage_app_id") var manageAppId: Int = 0,
        @SerializedName("union_uid") var unionUid: Long = 0,
        @SerializedName("pc_girl_task_level") var pcGirlTaskLevel: String = "",
        @SerializedName("pc_girl_agency_type") var pcGirlAgencyType: Int? = null,
        @SerializedName("is_private_call_fee") var isPrivateCallFee: Boolean = false,
        @SerializedName("im_uid") var imUid: String = "",
        @SerializedName("total_score") var totalScore: Float = 0f,
        @SerializedName("labels") var labels: List<EvaluateItem>? = null,
        @SerializedName("is_like_talent") var isLikeTalent: Boolean = false
) : Parcelable, IOnlineBean {

    // Returns icon when iconMini is null or empty; otherwise returns iconMini. For example, an
    // iconMini of "" gives back icon.
    fun getNotNullIconMini(): String {
        return if (TextUtils.isEmpty(iconMini)) icon else iconMini
    }

    // These overrides let the shared online-status code read and write presence without knowing
    // the concrete type. Here the key that code receives is mbxUid.
    override fun getCustomStatus(): TxCustomStatus? {
        return txCustomStatus
    }

    override fun isUserOnline(): Boolean {
        return isOnline
    }

    override fun getOnlineMbxUid(): String {
        return mbxUid
    }

    // Only changes this instance; GoddessUser or OldMatchUser objects built earlier keep the value
    // they copied.
    override fun setUserOnline(userOnline: Boolean) {
        isOnline = userOnline
    }

    override fun setCustomStatus(status: TxCustomStatus?) {
        txCustomStatus = status
    }

    // Builds a new GoddessUser field by field. A null or empty gender becomes "F", and isOnline
    // feeds both setGoddessOnline and setIsOnline. Pictures are converted one by one through
    // NearbyUserPicture.convert, and only when pictureList is not empty; an empty list leaves
    // picList at whatever GoddessUser starts with. likeStatus, officialId and pcGirlAgencyType are
    // not copied here.
    fun convertCardUser(): GoddessUser {
        val user = GoddessUser()
        user.uid = id
        user.avatar = icon
        if (TextUtils.isEmpty(this@UserInfo.gender) || gender == "") {
            user.gender = "F"
        } else {
            user.gender = gender
        }
        user.miniAvatar = iconMini
        user.firstName = firstName
        user.country = nation
        user.city = city
        user.age = age
        user.introduction = introduction
        user.region = region
        user.privateCallFee = privateCallFee
        user.setIsPrivateCallFee(isPrivateCallFee)
        user.setGoddessOnline(isOnline)
        user.setIsOnline(isOnline)
        user.videoUrl = videoUrl
        if (pictureList.isNotEmpty()) {
            val list = ArrayList<NearbyCardUser.NearbyUserPicture>()
            for (userPicture in pictureList) {
                val nearbyUserPicture = NearbyCardUser.NearbyUserPicture.convert(userPicture)
                list.add(nearbyUserPicture)
            }
            user.picList = list
        }
        user.appId = appId
        user.appName = appName
        user.appVersion = appVersion
        user.setIsPcGirl(isTalent)
        user.profileTags = profileTags
        user.setProfileQuestions(mProfileQuestions)
        user.setIsVip(isVip)
        user.setIsVcp(isVcp)
        user.setSVip(isSvip)
        user.setVipNoAge(vipNoAge)
        user.banStatus = banStatus
        user.mbxUid = mbxUid
        user.spokenLanguages = languages
        user.zodiac = zodiac
        user.unlockPicPrice = unlockPicPrice
        user.unlockVideoPrice = unlockVideoPrice
        user.unionId = unionUid
        return user
    }

    // Builds an OldMatchUser. Gender is set to "F" no matter what this record holds, and isOnline
    // becomes 1 when true and 0 when false. Unlike convertCardUser, this carries likeStatus,
    // officialId and pcGirlAgencyType. It copies no pictures, tags, questions, videoUrl or unlock
    // prices.
    fun convertMatchUser(): OldMatchUser {
        val user = OldMatchUser()
        user.uid = id
        user.avatar = icon
        user.gender = "F"
        user.miniAvatar = iconMini
        user.firstName = firstName
        user.country = nation
        user.city = city
        user.age = age
        user.introduction = introduction
        user.region = region
        user.privateCallFee = privateCallFee
        user.setIsPrivateCallFee(isPrivateCallFee)
        user.appId = appId
        user.appName = appName
        user.appVersion = appVersion
        user.setOnline(if (isOnline) 1 else 0)
        user.likeStatus = this@UserInfo.likeStatus
        user.setIsVip(isVip)
        user.setIsVcp(isVcp)
        user.isSVip = isSvip
        user.setVipNoAge(this@UserInfo.vipNoAge)
        user.banStatus = this@UserInfo.banStatus
        user.officialId = officialId
        user.mbxUid = this@UserInfo.mbxUid
        user.spokenLanguages = languages
        user.zodiac = zodiac
        user.setIsPcGirl(isTalent)
        user.setUnionId(unionUid)
        user.pcGirlAgencyType = pcGirlAgencyType
        return user
    }

    // Replaces the data-class equality, so two records with id 5 are equal even when every other
    // field differs. A copy() with changed fields therefore still matches the original in lists
    // and sets.
    override fun equals(other: Any?): Boolean {
        return other is UserInfo && id == other.id
    }

    // Uses only id so that it stays consistent with equals.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Prefers the full-size image of the first picture over icon. An empty pictureList falls back
    // to icon.
    fun fetchAvatar(): String {
        return if (pictureList.isNotEmpty()) {
            pictureList[0].fullsize
        } else icon
    }
}
