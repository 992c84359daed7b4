/*
 * Updates the user's own profile. Every field uses a boxed type or a String, so fields stay null
 * until set and a caller can fill in only the fields being changed.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetMyInformationRequest extends BaseRequest {
    /**
     * Integer and Boolean fields let an unset value (null) differ from 0 or false.
     */
    @SerializedName("emotional")
    private Integer emotional;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("zodiac_code")
    private Integer zodiacCode;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("spoken_languages")
    private List<String> languages;
    @SerializedName("icon")
    private String icon;
    /**
     * The Java name is noVipAge but the JSON key is vip_no_age; noVipDistance likewise maps to
     * vip_no_distance.
     */
    @SerializedName("vip_no_age")
    private Boolean noVipAge;
    @SerializedName("vip_no_distance")
    private Boolean noVipDistance;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Takes a primitive int that is boxed into emotional, so this setter can never set it back to
     * null.
     */
    public void setEmotional(int value) {
        this.emotional = value;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    /**
     * Takes a primitive boolean, so once called, noVipAge can only be true or false and never null
     * again.
     */
    public void setNoVipAge(boolean noVipAge) {
        this.noVipAge = noVipAge;
    }

    public void setNoVipDistance(boolean noVipDistance) {
        this.noVipDistance = noVipDistance;
    }

    public void setZodiacCode(int zodiacCode) {
        this.zodiacCode = zodiacCode;
    }
}
