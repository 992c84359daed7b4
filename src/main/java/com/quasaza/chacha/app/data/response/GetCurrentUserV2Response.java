/*
 * Holds the current user's profile as Gson decodes it from a JSON object, and turns it into an
 * OldUser through the static convert method. Gson fills each field from the key named in its
 * SerializedName annotation, so keys missing from the JSON leave ints at 0 and strings at null.
 * The getters only read back what was decoded. Only the notification getter reshapes a value,
 * turning the int flag into a boolean. There are no setters, so an instance is read-only once it
 * has been decoded.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldUser;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class GetCurrentUserV2Response {
    /**
     * Here the user id comes from the key "id", while the V3 response reads it from "uid".
     */
    @SerializedName(value = "id")
    private int uid;
    @SerializedName(value = "gender")
    private String gender;
    @SerializedName(value = "praise")
    private int praise;
    /**
     * Kept as the raw integer from the JSON, and getBanned and convert pass it on unchanged
     * instead of testing it against 1.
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
    /**
     * Stored as an int, and only the value 1 counts as enabled in isEnableNotification.
     */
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
     * The JSON key "firebase_token" fills authToken, which is kept apart from the plain "token"
     * key above.
     */
    @SerializedName(value = "firebase_token")
    private String authToken;

    @SerializedName(value = "match_option")
    private String matchOption;

    @SerializedName(value = "login_channel")
    private int loginChannel;

    @SerializedName(value = "is_synced_facebook")
    private int isSyncFacebook;

    @SerializedName(value = "is_synced_accountkit")
    private int isSyncContact;

    public int getUid() {
        return uid;
    }

    public String getGender() {
        return gender;
    }

    public int getPraise() {
        return praise;
    }

    public int getBanned() {
        return banned;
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
     * Maps the integer flag to a boolean: 1 gives true, and 0, a missing key (left at 0) or any
     * other number such as 2 gives false.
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

    public int getLoginChannel() {
        return loginChannel;
    }

    @Override
    public String toString() {
        // Prints the raw stored values, so the notification flag shows as enableNotification=1
        // rather than true. The output also covers isSyncFacebook and isSyncContact.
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
                ", matchOption='" + matchOption + '\'' +
                ", loginChannel=" + loginChannel +
                ", isSyncFacebook=" + isSyncFacebook +
                ", isSyncContact=" + isSyncContact +
                '}';
    }

    /**
     * Copies part of the decoded fields into a new OldUser through its setters and returns it. The
     * response must be non-null, because each value is read through its getters. The banned code
     * goes in as a raw int through setBannedType, and the notification flag goes in as a boolean.
     * lastName, timezone, language, updateTime, matchOption and the two sync flags have no setter
     * call here and are not carried over.
     */
    public static OldUser convert(GetCurrentUserV2Response response) {
        OldUser oldUser = new OldUser();
        oldUser.setUid(response.getUid());
        oldUser.setAvatar(response.getAvatar());
        oldUser.setMiniAvatar(response.getMiniAvatar());
        oldUser.setBannedType(response.getBanned());
        oldUser.setBirthday(response.getBirthday());
        oldUser.setCity(response.getCity());
        oldUser.setCountry(response.getCountry());
        oldUser.setCity(response.getCity());
        oldUser.setToken(response.getToken());
        oldUser.setEnableNotification(response.isEnableNotification());
        oldUser.setAuthToken(response.getAuthToken());
        oldUser.setFirstName(response.getFirstName());
        oldUser.setInstagramId(response.getInstagramId());
        oldUser.setMoney(response.getMoney());
        oldUser.setName(response.getName());
        oldUser.setSnapchatId(response.getSnapchatId());
        oldUser.setGender(response.getGender());
        oldUser.setPraise(response.getPraise());
        oldUser.setScore(response.getScore());
        oldUser.setUserName(response.getUserName());
        // The login channel is copied as the raw int from "login_channel".
        oldUser.setLoginChannel(response.getLoginChannel());
        return oldUser;
    }
}
