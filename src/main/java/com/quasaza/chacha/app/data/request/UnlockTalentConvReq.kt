/*
 * Request body asking to unlock a conversation with target_uid, with an optional unlock type.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

data class UnlockTalentConvReq(
        @SerializedName("target_uid")
        var targetId: Long = 0,
        @SerializedName("unlock_type")
        var unlockType: Int? = null
) : BaseRequest()
