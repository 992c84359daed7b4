/*
 * Request body with the evaluated user's id and an integer opinion. The id is sent under
 * evaluated_user_id.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReportPrivateCallRequest extends BaseRequest {
    @SerializedName("evaluated_user_id")
    private long userId;

    @SerializedName("opinion")
    private int opinion;

    public void setOpinion(int opinion) {
        this.opinion = opinion;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
