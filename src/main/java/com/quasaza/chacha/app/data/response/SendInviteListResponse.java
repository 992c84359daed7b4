package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

public class SendInviteListResponse extends BaseResponse {
    @c_2(a = "users_invited")
    private int userInvited;

    /**
     * Count held as an int; 0 if never set.
     */
    public int getUserInvited() {
        return userInvited;
    }
}
