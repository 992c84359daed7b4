package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMatchListRequest extends BaseRequest {

    /**
     * A null cursor is left out, so the request then carries no page_cursor key at all.
     */
    @SerializedName("page_cursor")
    private String pageCursor;

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }
}
