/*
 * Server reply with a liveness license and its expiry; a null license becomes empty when cached,
 * and the default expiry of 0 always counts as expired.
 */
package common.safety.tongdun

import com.google.gson.annotations.SerializedName

data class KycLicenseResponse(
        @SerializedName("code")
        private val code: Int? = null,
        @SerializedName("message")
        private val message: String? = null,
        @SerializedName("sequence_id")
        private val sequenceId: String? = null,
        @SerializedName("license")
        val license: String? = null,
        @SerializedName("expiry_timestamp")
        val expiryTimestamp: Long = 0,
)
