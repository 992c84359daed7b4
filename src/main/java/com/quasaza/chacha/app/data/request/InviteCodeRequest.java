/*
 * Submits one invite code string under invite_code, together with the base request fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class InviteCodeRequest extends BaseRequest {

    @SerializedName("invite_code")
    private String inviteCode;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
