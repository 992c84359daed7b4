/*
 * Gson reads one token string from the "access_token" key, alongside whatever BaseResponse holds.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetTranslatorTokenResponse extends BaseResponse {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
