package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the accounts that can be recovered: the SMS token from phone verification plus one
 * social token (Facebook or Google). The token left unset is not sent.
 */
public class RetrieveAccountsRequest extends BaseRequest {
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
