/*
 * Request body holding a match token under match_token; the token is null until setMatchToken is
 * called.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CancelTextMatchRequest extends BaseRequest {

    @SerializedName("match_token")
    private String matchToken;

    public void setMatchToken(String matchToken) {
        this.matchToken = matchToken;
    }
}
