package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.request.BaseRequest;
import com.google.gson.a.c_2;

/**
 * Write-only request: any field whose setter is never called stays null, and timezone stays 0.
 */
public class CompleteInformationRequest extends BaseRequest {

    @c_2(a = "first_name")
    private String firstName;
    @c_2(a = "birthday")
    private String birthday;

    @c_2(a = "user_name")
    private String userName;
    @c_2(a = "instagram_id")
    private String instagramId;
    @c_2(a = "snapchat_id")
    private String snapchatId;
    @c_2(a = "icon")
    private String icon;
    @c_2(a = "icon_mini")
    private String iconMini;
    @c_2(a = "gender")
    private String gender;
    @c_2(a = "invite_code")
    private String inviteCode;
    /**
     * Only non-String field here and the only protected one; its unset value is 0, never null.
     */
    @c_2(a = "timezone")
    protected int timezone;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
