/*
 * Carries the "user" object from the reply, returned unchanged by getGetCurrentUserV4Response.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class UpdateProfilePictureResponse extends BaseResponse {
    @SerializedName("user")
    private GetCurrentUserV4Response mGetCurrentUserV4Response;

    public GetCurrentUserV4Response getGetCurrentUserV4Response() {
        return mGetCurrentUserV4Response;
    }
}
