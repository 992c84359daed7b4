/*
 * Holds one paging token, sent under the JSON key "cursor" rather than under its field name.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRecentListRequest extends BaseRequest {

    @SerializedName("cursor")
    private String pageToken;

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
