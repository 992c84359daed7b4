/*
 * Sends only a user access token, under user_access_token; this class has no phone number field.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetPhoneNumberRequest extends BaseRequest {

    @SerializedName("user_access_token")
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
