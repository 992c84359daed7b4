/*
 * Holds the "user" object of the reply, which getUser returns unchanged.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetMyInformationResponse {
    @SerializedName("user")
    GetCurrentUserV4Response user;

    public GetCurrentUserV4Response getUser() {
        return user;
    }
}
