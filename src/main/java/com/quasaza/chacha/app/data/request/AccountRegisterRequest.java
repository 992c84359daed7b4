package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Completes a new account: the registration token from sign-in and the profile the user entered,
 * with the device fields of every sign-in body.
 */
public class AccountRegisterRequest extends AccountBaseRequest {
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
}
