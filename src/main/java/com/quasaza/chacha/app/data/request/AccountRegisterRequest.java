package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of Account/register: finishes a sign-up with the register token from the login answer and
 * the profile the user entered (name, birthday, gender, optional avatar and deep-link source).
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

    public void setType(int type) {
        this.type = type;
    }

    public void setRegisterToken(String registerToken) {
        this.registerToken = registerToken;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    @Override
    public String toString() {
        return "AccountRegisterRequest{type=" + type + ", firstName='" + firstName + "', birthday='" + birthday
                + "', gender='" + gender + "', icon='" + icon + "', deepLinkSource='" + deepLinkSource + "'}";
    }
}
