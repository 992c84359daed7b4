/*
 * Carries a single group string, sent under the "group" key, on top of BaseRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetAddFriendsLinksRequest extends BaseRequest {

    @SerializedName("group")
    private String group;

    public void setGroup(String group) {
        this.group = group;
    }
}
