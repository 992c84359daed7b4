/*
 * Request holding filters and a visibility flag, with defaults of 10 items, refresh set to 1 and
 * tab type popular.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

data class GetTalentRecommend (
    @SerializedName("filters") val filters: TalentFilter,
    @SerializedName("is_show") val isShow: Int ,
    @SerializedName("number") val number: Int = 10,
    @SerializedName("refresh") val refresh: Int = 1,
    @SerializedName("tab_type") val tabType:String = "popular")  : BaseRequest()
