/*
 * Sends an authorization code, set by setAuthCode, under the JSON key code.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SyncInsRequest extends BaseRequest {
    @SerializedName("code")
    private String authCode;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
