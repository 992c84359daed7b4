/*
 * Sends a free-text reason; with no @SerializedName, its JSON key comes from the field name.
 */
package com.quasaza.chacha.app.data.request;

public class ScheduleDeleteAccountRequest extends BaseRequest {
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }
}
