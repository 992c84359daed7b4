package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for one page of the match history; an empty cursor asks for the first page.
 */
public class GetMatchListRequest extends BaseRequest {
    @SerializedName("page_cursor")
    private String pageCursor;

    public String getPageCursor() {
        return pageCursor;
    }

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }
}
