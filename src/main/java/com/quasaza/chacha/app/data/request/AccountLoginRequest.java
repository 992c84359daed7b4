/*
 * Adds a login token to the account base body, so the JSON holds every base field plus
 * login_token.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AccountLoginRequest extends AccountBaseRequest {

    @SerializedName("login_token")
    private String loginToken;


    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
