/*
 * Same shape as the conversation list request, but its cursor goes out under "cursor"; sinceTime
 * is 0 when unset.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetCrossConversationListRequest extends BaseRequest {

    @SerializedName("since")
    private long sinceTime;

    @SerializedName("cursor")
    private String cursor;

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setSinceTime(long sinceTime) {
        this.sinceTime = sinceTime;
    }
}
