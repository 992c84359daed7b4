/*
 * Server verdict on a posted KYC result, where status 1 means accepted.
 */
package common.safety.tongdun

import com.google.gson.annotations.SerializedName

data class PostKYCResultResponse(@SerializedName("status") val status: Int, @SerializedName("key_max_number") private val num: Int)
