/*
 * Request body for reporting a user. It sends the long id as target_uid together with a reason
 * string.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 举报用户请求体
 */
public class UserReportRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long uid;
    @SerializedName("reason")
    private String reason;


    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * reason is printed without quotes, so a null reason appears as the word null.
     */
    @Override
    public String toString() {
        return "UserReportRequest{" +
                "uid=" + uid +
                ", reason=" + reason +
                '}';
    }
}
