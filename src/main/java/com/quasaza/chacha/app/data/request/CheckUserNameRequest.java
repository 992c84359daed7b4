/*
 * Wraps a single user name, serialized as user_name, for a name-check call.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckUserNameRequest extends BaseRequest{
    @SerializedName("user_name")
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
