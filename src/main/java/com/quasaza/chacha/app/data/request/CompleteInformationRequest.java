/*
 * Carries the profile details sent to complete a user's information: user name, gender, first
 * name, birthday, icons, deep-link source, social IDs, invite code and timezone, each under its
 * snake_case JSON key. The setters are write-only and store values unchanged, and whatever
 * BaseRequest declares is inherited alongside these fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CompleteInformationRequest extends BaseRequest {
    @SerializedName("user_name")
    private String userName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("first_name")
    private String firstName;

    /**
     * Stored as the caller's string, and no date format is checked here.
     */
    @SerializedName("birthday")
    private String birthday;

    @SerializedName("icon")
    private String icon;

    @SerializedName("icon_mini")
    private String iconMini;

    @SerializedName("source")
    private String deepLinkSource;

    /**
     * This field and the Instagram ID below stay null unless their setters are called.
     */
    @SerializedName("snapchat_id")
    private String snapchatId;

    @SerializedName("instagram_id")
    private String instagramId;

    @SerializedName(value = "invite_code")
    private String inviteCode;

    /**
     * A primitive int, so an unset timezone is 0 rather than absent.
     */
    @SerializedName(value = "timezone")
    protected int timezone;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
