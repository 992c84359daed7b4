/*
 * Paging request: since carries a time as a long, and page_cursor carries a string cursor. The
 * caller sets both before sending.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetGreetingListRequest extends BaseRequest {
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
