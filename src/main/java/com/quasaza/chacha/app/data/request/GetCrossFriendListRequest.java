/*
 * Carries only a String cursor, sent as "cursor", for paging the cross friend list.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetCrossFriendListRequest extends BaseRequest {

    @SerializedName("cursor")
    private String cursor;

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
