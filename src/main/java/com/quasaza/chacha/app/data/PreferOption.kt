/*
 * Gson model of match preferences, with defaults of ages 18 to 99 and empty language and region
 * lists. equals and hashCode are written by hand over all five fields, so two options match only
 * when ages and every list agree element by element and in order.
 */
package com.quasaza.chacha.app.data

import com.google.common.base.Objects
import com.google.gson.annotations.SerializedName

data class PreferOption(@SerializedName("age_min")
                        var minAge: Int = 18,
                        @SerializedName("age_max")
                        var maxAge: Int = 99,
                        @SerializedName("languages")
                        var languagesList: List<String> = ArrayList(),
                        @SerializedName("like_regions")
                        var likeRegionList: ArrayList<String> = ArrayList(),
                        @SerializedName("dislike_regions")
                        var disLikeRegionList: ArrayList<String> = ArrayList()) {
    /**
     * Guava's Objects.equal treats two null lists as equal. This matters because Gson can store
     * null in a field typed as non-null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so an object of any other class is never equal.
        if (other == null || javaClass != other.javaClass) return false
        other as PreferOption
        if (minAge != other.minAge) return false
        if (maxAge != other.maxAge) return false
        if (!Objects.equal(languagesList, other.languagesList)) return false
        if (!Objects.equal(likeRegionList, other.likeRegionList)) return false
        if (!Objects.equal(disLikeRegionList, other.disLikeRegionList)) return false
        return true
    }

    /**
     * With the defaults, 18*31+99 = 657, and each empty list hashes to 1: 31*657+1 = 20368, then
     * 631409, then 19573680.
     */
    override fun hashCode(): Int {
        var result = minAge
        result = 31 * result + maxAge
        result = 31 * result + languagesList.hashCode()
        result = 31 * result + likeRegionList.hashCode()
        result = 31 * result + disLikeRegionList.hashCode()
        return result
    }
}
