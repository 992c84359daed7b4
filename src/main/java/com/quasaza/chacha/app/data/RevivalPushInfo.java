package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model carrying the token read from revival_match_token, returned by getRevivalPushToken.
 */
public class RevivalPushInfo {

    @SerializedName("revival_match_token")
    String revivalPushToken;

    public String getRevivalPushToken() {
        return revivalPushToken;
    }

}
