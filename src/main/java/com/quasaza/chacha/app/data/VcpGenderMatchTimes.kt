/*
 * Gson model of total and used match counts, with helpers that format them for display. Any value
 * above 999 becomes "999+".
 */
package com.quasaza.chacha.app.data

import com.google.gson.annotations.SerializedName

class VcpGenderMatchTimes {
    @SerializedName("total_times")
    var totalTimes = 0

    @SerializedName("used_times")
    var usedTimes = 0

    /**
     * A used count of 999 shows as "999", and 1000 shows as "999+".
     */
    fun getShowUsedTimes(): String {
        var usedNum = usedTimes
        if (usedNum > 999) {
            return "999+"
        } else {
            return usedNum.toString()
        }
    }

    fun getShowTotalTimes(): String {
        var totalNum = totalTimes
        if (totalNum > 999) {
            return "999+"
        } else {
            return totalNum.toString()
        }
    }

    /**
     * The remaining count is clamped at 0. For example, total 5 and used 7 shows "0", while total
     * 1500 and used 200 leaves 1300, which shows "999+".
     */
    fun getShowRemainTimes(): String {
        var remainTimes = totalTimes - usedTimes
        if (remainTimes < 0) {
            remainTimes = 0
        }
        if (remainTimes > 999) {
            return "999+"
        } else {
            return remainTimes.toString()
        }
    }
}
