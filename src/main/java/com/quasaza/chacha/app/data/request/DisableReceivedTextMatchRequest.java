package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Turns incoming text-match requests off (or back on), as named by action.
 */
public class DisableReceivedTextMatchRequest extends BaseRequest {
    @SerializedName("action")
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
