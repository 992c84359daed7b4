/*
 * Requests one page of the block list. The Java field pageNum is sent under the key page_cursor.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class BlockListRequest extends BaseRequest {

    @SerializedName("page_cursor")
    private int pageNum;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
