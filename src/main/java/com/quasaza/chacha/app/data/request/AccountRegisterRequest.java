package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Completes a sign-up: the register token from the login step, the login type it came from,
 * and the profile the user entered.
 */
public class AccountRegisterRequest extends BaseRequest {
    @SerializedName("type")
    private int type;
    @SerializedName("register_token")
    private String registerToken;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("gender")
    private String gender;
    @SerializedName("icon")
    private String icon;
    @SerializedName("deep_link_source")
    private String deepLinkSource;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRegisterToken() {
        return registerToken;
    }

    public void setRegisterToken(String registerToken) {
        this.registerToken = registerToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDeepLinkSource() {
        return deepLinkSource;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }
}
