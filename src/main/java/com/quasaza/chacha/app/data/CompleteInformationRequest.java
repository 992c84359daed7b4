/*
 * A write-only request body that is filled in with setters and serialized by Gson under its
 * SerializedName keys; for example, firstName is sent as first_name. It extends BaseRequest and
 * has no getters, so Gson reads the fields by reflection when it builds the JSON.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.request.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class CompleteInformationRequest extends BaseRequest {

    @SerializedName("first_name")
    private String firstName;
    @SerializedName("birthday")
    private String birthday;

    @SerializedName("user_name")
    private String userName;
    @SerializedName("instagram_id")
    private String instagramId;
    @SerializedName("snapchat_id")
    private String snapchatId;
    @SerializedName("icon")
    private String icon;
    @SerializedName("icon_mini")
    private String iconMini;
    @SerializedName("gender")
    private String gender;
    @SerializedName("invite_code")
    private String inviteCode;
    /**
     * timezone is a primitive int, so it always has a value and is serialized as 0 if setTimezone
     * was never called.
     */
    @SerializedName("timezone")
    protected int timezone;

    /**
     * Each String field stays null until its setter runs; no setter checks or changes the value it
     * is given.
     */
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
