/*
 * Requests conversations with a "since" time value and a String page cursor; sinceTime stays 0
 * until setSinceTime is called.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetConversationListRequest extends BaseRequest {

    @SerializedName("since")
    private long sinceTime;

    @SerializedName("page_cursor")
    private String pageCursor;

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    public void setSinceTime(long sinceTime) {
        this.sinceTime = sinceTime;
    }
}
