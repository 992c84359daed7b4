package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Stops (or resumes) text match requests from others, as the chosen action says.
 */
public class DisableReceivedTextMatchRequest extends BaseRequest {
    @SerializedName("action")
    private String action;

    public void setAction(String action) {
        this.action = action;
    }
}
