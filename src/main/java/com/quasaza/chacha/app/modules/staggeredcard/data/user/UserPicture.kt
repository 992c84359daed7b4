/*
 * Holds one user picture, filled from JSON through the Gson field names or built from a
 * nearby-card picture response, and parcelable so it can be passed between Android components.
 */
package com.quasaza.chacha.app.modules.staggeredcard.data.user

import android.os.Parcelable
import com.quasaza.chacha.app.data.response.NearbyCardPicResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserPicture(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("user_id") var userId: Long = 0,
    @SerializedName("fullsize") var fullsize: String = "",
    @SerializedName("thumbnail") var thumbnail: String = ""
) : Parcelable {

    /**
     * Converts pic_id and user_id with toLong and copies fullsize and thumbnail unchanged.
     */
    constructor(nearbyCardPicResponse: NearbyCardPicResponse) : this(
        nearbyCardPicResponse.pic_id.toLong(),
        nearbyCardPicResponse.user_id.toLong(),
        nearbyCardPicResponse.fullsize,
        nearbyCardPicResponse.thumbnail
    )
}
