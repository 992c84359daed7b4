package common.faceu.data.response

import com.google.gson.annotations.SerializedName

/**
 * One filter setting of the user as the server stores it: the filter's unique name, its value and
 * type, and whether it is the default setting and is selected.
 */
data class FilterItemToService(
    @SerializedName("name")
    val name: String,
    @SerializedName("config_value")
    val configValue: Double,
    @SerializedName("type")
    val type: Int,
    @SerializedName("is_default")
    val isDefault: Boolean,
    @SerializedName("is_select")
    val isSelect: Boolean
)
