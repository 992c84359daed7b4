/*
 * Login payload built from a social-account profile. Nine identity fields are fixed in the
 * constructor, and four more (icon, access token, app id and push token) are filled in later by
 * setters. Unlike the other requests here, it does not extend BaseRequest, so the JSON holds only
 * the fields declared in this class. Gson writes each field under its annotated key.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginV1Request {
    /**
     * The constructor-set fields are final and cannot change after construction; only the four
     * setter-backed fields below can be changed.
     */
    @SerializedName("id")
    private final String id;

    @SerializedName("first_name")
    private final String firstName;

    @SerializedName("last_name")
    private final String lastName;

    @SerializedName("name")
    private final String name;

    @SerializedName("gender")
    private final String gender;

    @SerializedName("locale")
    private final String locale;

    /**
     * Serialized as a plain integer; its unit is not defined in this code.
     */
    @SerializedName("timezone")
    private final int timezone;

    @SerializedName("email")
    private final String email;

    @SerializedName("birthday")
    private final String birthday;

    @SerializedName("icon")
    private String avatar;

    /**
     * The Java name accessToken is written to the JSON key input_token.
     */
    @SerializedName("input_token")
    private String accessToken;

    @SerializedName("facebook_id")
    private String facebookAppId;

    @SerializedName("push_token")
    private String firebaseToken;

    /**
     * Stores every argument exactly as given, with no checks, so null strings pass straight
     * through into the JSON.
     */
    public FacebookLoginV1Request(String id, String firstName, String lastName, String name,
                                  String gender, String locale, int timezone, String email, String birthday) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.name = name;
        this.gender = gender;
        this.locale = locale;
        this.timezone = timezone;
        this.email = email;
        this.birthday = birthday;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    @Override
    public String toString() {
        // Leaves out facebookAppId and firebaseToken.
        return "FacebookGraphUser{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", locale='" + locale + '\'' +
                ", timezone=" + timezone +
                ", email='" + email + '\'' +
                ", birthday='" + birthday + '\'' +
                ", avatar='" + avatar + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
