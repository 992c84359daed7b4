/*
 * Carries one integer phone score, which is 0 by default and is read and written through its
 * getter and setter.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetAppInfoV2Request extends BaseRequest {
    @SerializedName("phone_score")
    private int phoneScore;

    public int getPhoneScore() {
        return phoneScore;
    }

    public void setPhoneScore(int phoneScore) {
        this.phoneScore = phoneScore;
    }
}
