/*
 * Gson reads the current user data from the "user" key into a GetCurrentUserV4Response;
 * LoginResponse extends this class.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * myinformation data传输
 */
public class MyInformationResponse extends BaseResponse {
    @SerializedName("user")
    GetCurrentUserV4Response getCurrentUserResponse;

    public GetCurrentUserV4Response getGetCurrentUserResponse() {
        return getCurrentUserResponse;
    }
}
