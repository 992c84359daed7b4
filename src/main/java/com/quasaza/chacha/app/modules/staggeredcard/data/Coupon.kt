package com.quasaza.chacha.app.modules.staggeredcard.data

import com.quasaza.chacha.app.util.TimeUtil
import com.google.gson.annotations.SerializedName

data class Coupon(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("desc") var desc: String = "",
    @SerializedName("discount") var off: Int = 0,
    @SerializedName("expire_at") var expireAt: Long = 0
) {

    /**
     * Converts the "discount" field to the percentage still paid. For example, off = 20 gives 80.
     */
    fun getDiscount(): Int {
        return 100 - off
    }

    /**
     * The comparison is strict, so a coupon is already timed out when TimeUtil.getServerTimeMillis() equals
     * expireAt.
     */
    fun isNotTimeOut():Boolean{
        return TimeUtil.getServerTimeMillis() < expireAt
    }
}
