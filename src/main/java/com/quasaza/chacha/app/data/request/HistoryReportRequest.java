/*
 * Request body that reports another user. It sends their long id as other_user_id and a free-text
 * reason, both set through setters only.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class HistoryReportRequest extends BaseRequest {
    @SerializedName("other_user_id")
    private long targetUid;

    @SerializedName("reason")
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
