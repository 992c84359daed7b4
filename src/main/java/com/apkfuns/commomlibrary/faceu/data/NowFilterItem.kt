/*
 * Models one selectable filter entry whose numeric setting comes from an explicit value or,
 * failing that, from the extra map entry keyed by its uniqueName. Equality, hashing and toString
 * all cover the same ten constructor fields, so two items match only when every field matches,
 * including the contents of the extra map.
 */
package com.apkfuns.commomlibrary.faceu.data

class NowFilterItem(private val id: Int, val name: String?, val type:Int?, private val permission:Int, val uniqueName: String, private val iconUrl: String?, private val resourceUrl: String?, private val showNewMark: Boolean, private var selectValue: Double?, private var extra: Map<String, Any>? ) {
    companion object {
        private val noneName: String = "None"
    }

    fun getSelectValue(): Double {
        // An explicit selectValue wins even when it is 0.0; only null falls back to the extra map.
        return selectValue ?: getExtraValue()
    }

    fun getExtraValue(): Double {
        // An empty or null map and an empty uniqueName all give 0.0. Only a boxed Double passes
        // the cast: with extra = {"soft" to 0.6} and uniqueName "soft" the result is 0.6, but a
        // stored Float 0.6f or Int 1 also gives 0.0.
        return if(extra?.isNotEmpty() == true && uniqueName.isNotEmpty()) {
            extra?.get(uniqueName) as? Double ?: 0.0
        } else {
            0.0
        }
    }

    /**
     * A null type counts as not type one.
     */
    val isTypeOne: Boolean
        get() = type == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NowFilterItem) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (permission != other.permission) return false
        if (uniqueName != other.uniqueName) return false
        if (iconUrl != other.iconUrl) return false
        if (resourceUrl != other.resourceUrl) return false
        if (showNewMark != other.showNewMark) return false
        if (selectValue != other.selectValue) return false
        if (extra != other.extra) return false

        return true
    }


    /**
     * The match against "None" is exact and case-sensitive, so "none" does not qualify.
     */
    val isNone: Boolean
        get() = noneName == uniqueName

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + permission
        result = 31 * result + uniqueName.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (resourceUrl?.hashCode() ?: 0)
        result = 31 * result + showNewMark.hashCode()
        result = 31 * result + (selectValue?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NowFilterItem(id=$id, name=$name, type=$type, permission=$permission, uniqueName=$uniqueName, iconUrl=$iconUrl, resourceUrl=$resourceUrl, showNewMark=$showNewMark, selectValue=$selectValue, extra=$extra)"
    }
}
