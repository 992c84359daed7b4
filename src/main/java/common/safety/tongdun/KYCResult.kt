/*
 * Builds the Gson-serialized body that reports a liveness check outcome: status 1 with a liveness
 * id on success, or status 0 with the SDK error code on failure.
 */
package common.safety.tongdun

import com.quasaza.chacha.app.data.request.BaseRequest
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.google.gson.annotations.SerializedName

data class KYCResult(@SerializedName("status") private val status: Int = 0,
                     @SerializedName("liveness_id") private val livenessId: String? = null,
                     @SerializedName("code") private val code: String? = null) : BaseRequest() {

    init {
        // Each instance carries the current user's token, read when it is constructed.
        token = CurrentUserHelper.getInstance().currentUserToken
    }

    companion object {
        fun fromErrorCode(errorCode: String): KYCResult {
            return KYCResult(status = 0, code = errorCode)
        }

        fun fromLivenessId(id: String): KYCResult {
            return KYCResult(status = 1, livenessId = id)
        }
    }
}
