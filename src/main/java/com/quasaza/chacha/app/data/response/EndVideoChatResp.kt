/*
 * Gson model carrying the pc_end_allow flag as offSendEnd, extending BaseResponse.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

class EndVideoChatResp(
        @SerializedName("pc_end_allow")val offSendEnd : Boolean
) : BaseResponse()
