/*
 * Reads the users_invited integer into userInvited, returned by getUserInvited and 0 when absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SendInviteListResponse extends BaseResponse {
    @SerializedName("users_invited")
    private int userInvited;

    public int getUserInvited() {
        return userInvited;
    }
}
