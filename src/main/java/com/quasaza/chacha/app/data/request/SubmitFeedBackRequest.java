/*
 * Request body with two string fields that Gson sends as "selected" and "q_sign", and both stay
 * null until their setters run.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SubmitFeedBackRequest extends BaseRequest {
    @SerializedName("selected")
    private String selected;
    @SerializedName("q_sign")
    private String qSign;

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setqSign(String qSign) {
        this.qSign = qSign;
    }
}
