/*
 * Asks for recent media of the user given by targetUid, paged with next_page_token, where the uid
 * is a long that defaults to 0 when unset.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRecentInsMediaRequest extends BaseRequest {
    @SerializedName("target_uid")
    private long targetUid;

    @SerializedName("next_page_token")
    private String nextPageToken;

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
