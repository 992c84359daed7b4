/*
 * Deprecated profile shape for the current user, parsed from snake_case keys and exposed through
 * read-only getters. toOldUser copies a subset of it onto a new OldUser model. The remaining
 * fields are reachable only through this response's getters.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldUser;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class GetCurrentUserV1Response {
    @SerializedName(value = "uid")
    private int uid;
    @SerializedName(value = "first_name")
    private String firstName;
    @SerializedName(value = "birthday")
    private String birthday;
    @SerializedName(value = "gender")
    private String gender;
    /**
     * Avatar values arrive under "icon" and "icon_mini" and are renamed to avatar and miniAvatar
     * here.
     */
    @SerializedName(value = "icon")
    private String avatar;
    @SerializedName(value = "icon_mini")
    private String miniAvatar;
    @SerializedName(value = "praise")
    private int praise;
    @SerializedName(value = "user_name")
    private String userName;
    /**
     * Two name-like keys exist: "user_name" fills userName and "name" fills name, and they stay
     * separate fields.
     */
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "city")
    private String city;
    /**
     * Country is read from the "nation" key.
     */
    @SerializedName(value = "nation")
    private String country;
    @SerializedName(value = "timezone")
    private String timezone;
    /**
     * money and score are both ints; toOldUser copies money but not score.
     */
    @SerializedName(value = "money")
    private int money;
    @SerializedName(value = "instagram_id")
    private String instagramId;
    @SerializedName(value = "snapchat_id")
    private String snapchatId;
    /**
     * The phone number is read from the "tel" key.
     */
    @SerializedName(value = "tel")
    private String phoneNumber;
    @SerializedName(value = "score")
    private int score;
    /**
     * These boolean flags default to false when their keys are absent. "isCompleteInfo" is
     * camelCase on the wire, unlike the other keys.
     */
    @SerializedName(value = "banned")
    boolean banned;
    @SerializedName(value = "is_receive_notification")
    boolean enableNotification;
    @SerializedName(value = "isCompleteInfo")
    boolean completeInfo;

    public int getUid() {
        return uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getPraise() {
        return praise;
    }

    public String getUserName() {
        return userName;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getTimezone() {
        return timezone;
    }

    public int getMoney() {
        return money;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getName() {
        return name;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getScore() {
        return score;
    }

    public boolean isBanned() {
        return banned;
    }

    public boolean isEnableNotification() {
        return enableNotification;
    }

    public boolean isCompleteInfo() {
        return completeInfo;
    }

    /**
     * Lists every field for logging, including those toOldUser does not copy.
     */
    @Override
    public String toString() {
        return "GetCurrentUserV1Response{" +
                "uid=" + uid +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gender='" + gender + '\'' +
                ", avatar='" + avatar + '\'' +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", praise='" + praise + '\'' +
                ", userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", timezone='" + timezone + '\'' +
                ", money=" + money +
                ", instagramId='" + instagramId + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", score=" + score +
                ", banned=" + banned +
                ", enableNotification=" + enableNotification +
                ", completeInfo=" + completeInfo +
                '}';
    }

    /**
     * Copies uid, first name, birthday, gender, both avatars, city, country, money, the two social
     * ids and praise. OldUser's name is filled from userName, so the "name" key never reaches
     * OldUser. Timezone, phone number, score and the three flags are not carried over either. Each
     * call returns a new OldUser.
     */
    public OldUser toOldUser() {
        OldUser oldUser = new OldUser();
        oldUser.setUid(this.uid);
        oldUser.setFirstName(this.firstName);
        oldUser.setBirthday(this.birthday);
        oldUser.setGender(this.gender);
        oldUser.setAvatar(this.avatar);
        oldUser.setMiniAvatar(this.miniAvatar);
        oldUser.setName(this.userName);
        oldUser.setCity(this.city);
        oldUser.setCountry(this.country);
        oldUser.setMoney(this.money);
        oldUser.setInstagramId(this.instagramId);
        oldUser.setSnapchatId(this.snapchatId);
        oldUser.setPraise(this.praise);
        return oldUser;
    }
}
