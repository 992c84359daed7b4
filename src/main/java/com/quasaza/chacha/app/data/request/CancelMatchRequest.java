/*
 * Request body carrying one super_match_token string, which stays null until setSuperMatchToken is
 * called.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CancelMatchRequest extends BaseRequest {
    @SerializedName("super_match_token")
    private String superMatchToken;

    public void setSuperMatchToken(String superMatchToken) {
        this.superMatchToken = superMatchToken;
    }
}
