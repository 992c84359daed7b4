/*
 * Sends one string under the JSON key group, added to the BaseRequest fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetInviteSuccessListRequest extends BaseRequest{
    @SerializedName("group")
    private String group;

    public void setGroup(String group) {
        this.group = group;
    }
}
