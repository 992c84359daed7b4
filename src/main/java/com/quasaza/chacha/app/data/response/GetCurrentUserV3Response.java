/*
 * Holds a current-user profile decoded by Gson from JSON, one field per SerializedName key, with
 * getters that read the decoded values back. It matches the V2 response field for field, with
 * three differences: the id comes from "uid", there is no login channel or sync flag, and the ban
 * state is exposed only as a boolean. Keys missing from the JSON leave ints at 0 and strings at
 * null. There are no setters or conversion method here.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class GetCurrentUserV3Response {
    /**
     * Read from the key "uid" where V2 reads "id", but both end up in a field named uid.
     */
    @SerializedName(value = "uid")
    private int uid;
    @SerializedName(value = "gender")
    private String gender;
    @SerializedName(value = "praise")
    private int praise;
    /**
     * Raw integer flag that only isBanned interprets.
     */
    @SerializedName(value = "banned")
    int banned;
    @SerializedName(value = "last_name")
    private String lastName;
    @SerializedName(value = "first_name")
    private String firstName;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "birthday")
    private String birthday;
    @SerializedName(value = "user_name")
    private String userName;
    @SerializedName(value = "icon")
    private String avatar;
    @SerializedName(value = "city")
    private String city;
    @SerializedName(value = "nation")
    private String country;
    @SerializedName(value = "timezone")
    private int timezone;
    @SerializedName(value = "money")
    private int money;
    @SerializedName(value = "token")
    private String token;
    @SerializedName(value = "is_receive_notification")
    int enableNotification;
    @SerializedName(value = "language")
    private String language;

    @SerializedName(value = "update_time")
    private String updateTime;
    @SerializedName(value = "icon_mini")
    private String miniAvatar;

    @SerializedName(value = "instagram_id")
    private String instagramId;

    @SerializedName(value = "score")
    private int score;

    @SerializedName(value = "snapchat_id")
    private String snapchatId;

    /**
     * The "firebase_token" key fills authToken, which stays separate from the "token" key.
     */
    @SerializedName(value = "firebase_token")
    private String authToken;

    @SerializedName(value = "match_option")
    String matchOption;

    public int getUid() {
        return uid;
    }

    public String getGender() {
        return gender;
    }

    public int getPraise() {
        return praise;
    }

    /**
     * Reduces the integer to a boolean: 1 gives true, and any other value gives false, including
     * the 0 left by a missing key. Codes such as 2 therefore cannot be told apart through this
     * getter.
     */
    public boolean isBanned() {
        return banned == 1;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getTimezone() {
        return timezone;
    }

    public int getMoney() {
        return money;
    }

    public String getToken() {
        return token;
    }

    /**
     * Uses the same test as isBanned, so only a stored 1 yields true.
     */
    public boolean isEnableNotification() {
        return enableNotification == 1;
    }

    public String getLanguage() {
        return language;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public int getScore() {
        return score;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getMatchOption() {
        return matchOption;
    }

    @Override
    public String toString() {
        // Prints the raw integer flags, for example banned=1 rather than true. It prints
        // matchOption without the quotes used for the other string fields.
        return "GetCurrentUserV2Response{" +
                "uid=" + uid +
                ", gender='" + gender + '\'' +
                ", praise=" + praise +
                ", banned=" + banned +
                ", lastName='" + lastName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", userName='" + userName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", timezone=" + timezone +
                ", money=" + money +
                ", token='" + token + '\'' +
                ", enableNotification=" + enableNotification +
                ", language='" + language + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", instagramId='" + instagramId + '\'' +
                ", score=" + score +
                ", snapchatId='" + snapchatId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", matchOption=" + matchOption +
                '}';
    }
}
