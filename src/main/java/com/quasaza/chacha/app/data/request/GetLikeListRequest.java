/*
 * Request body for one page of the like list. limit starts at 20 unless changed, and pageToken
 * stays null until a caller sets it.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 获取like列表请求体
 */
public class GetLikeListRequest extends BaseRequest{
    @SerializedName("limit")
    private int limit = 20;

    @SerializedName("page_token")
    private String pageToken;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
