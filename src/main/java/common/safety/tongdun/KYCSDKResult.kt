/*
 * Gson target for the liveness SDK's success JSON; only livenessId is public, so it is the one
 * value read back out of it.
 */
package common.safety.tongdun

import com.google.gson.annotations.SerializedName

data class KYCSDKResult(@SerializedName("code") private val code: Int,
                        @SerializedName("sequence_id") private val sequenceId: String,
                        @SerializedName("liveness_id") val livenessId: String,
                        @SerializedName("score") private val score: Double)
