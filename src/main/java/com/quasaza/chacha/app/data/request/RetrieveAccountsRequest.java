package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the accounts a person may take back, proven by a verified SMS code and, when used, a
 * Facebook or Google sign-in token. A token left null is left out of the JSON.
 */
public class RetrieveAccountsRequest {
    @SerializedName("sms_token")
    private String smsToken;

    @SerializedName("facebook_token")
    private String facebookToken;

    @SerializedName("google_token")
    private String googleToken;

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }
}
