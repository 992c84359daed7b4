/*
 * Carries the "user" object from the reply, returned unchanged through getCurrentUserV4Response.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ReclaimDailyTaskResponse extends BaseResponse {

    @SerializedName("user")
    private GetCurrentUserV4Response mCurrentUserV4Response;

    public GetCurrentUserV4Response getCurrentUserV4Response() {
        return mCurrentUserV4Response;
    }
}
