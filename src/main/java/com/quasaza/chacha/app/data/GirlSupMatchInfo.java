package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model that only carries the token read from super_match_token.
 */
public class GirlSupMatchInfo {

    @SerializedName("super_match_token")
    private String superMatchToken;

    public String getSuperMatchToken() {
        return superMatchToken;
    }

}
