package common.faceu.data.response

import com.google.gson.annotations.SerializedName

/**
 * The user's filter config as saved and fetched: whether beauty is on, and the filter settings.
 */
data class SimpleFilterItem(
    @SerializedName("beauty_open")
    val isBeautyOpen: Boolean = false,
    @SerializedName("items")
    val items: List<FilterItemToService> = emptyList()
) {
    companion object {
        /**
         * The payload of a save: the beauty switch and the given settings (none for null).
         */
        @JvmStatic
        fun createItem(beautyOpen: Boolean, items: List<FilterItemToService>?): SimpleFilterItem =
            SimpleFilterItem(beautyOpen, items ?: emptyList())
    }
}
