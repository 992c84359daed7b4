/*
 * Holds another user's profile as the server returns it, with Gson binding each field to the JSON
 * key named in its @SerializedName. Callers may overwrite a few fields through the setters after
 * parsing. They then call toOldMatchUser or toOldRelationUser, each of which reads the current
 * field values at that moment. toOldMatchUser copies almost every field, including the nested
 * media block. toOldRelationUser copies only identity, location, app and language fields.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldRelationUser;
import com.quasaza.chacha.app.data.MatchRiskInfo;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.ReceiveGift;
import com.quasaza.chacha.app.data.UserAvatarDecorator;
import com.quasaza.chacha.app.data.UserChatDecorator;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetOldOtherUserV2Response {
    private static final Logger logger = LoggerFactory.getLogger(GetOldOtherUserV2Response.class);
    @SerializedName("uid")
    private long uid;
    @SerializedName("gender")
    private String gender;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("name")
    private String name;
    @SerializedName("birthday")
    private String birthday;
    /**
     * Bound to the JSON key "icon", not "avatar". The mini version arrives separately under
     * "icon_mini".
     */
    @SerializedName("icon")
    private String avatar;
    @SerializedName("city")
    private String city;
    /**
     * The three *_name fields come from their own keys and sit beside the city, region and nation
     * fields. Both kinds are kept and copied into the converted users.
     */
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("region_name")
    private String regionName;
    @SerializedName("city_name")
    private String cityName;
    /**
     * Bound to the JSON key "nation" and exposed as the country.
     */
    @SerializedName("nation")
    private String country;
    @SerializedName("money")
    private int money;
    @SerializedName("icon_mini")
    private String miniAvatar;
    /**
     * Passed unchanged to OldMatchUser.setUserPictureList. It is null when the response has no
     * "picture_list" key.
     */
    @SerializedName("picture_list")
    private List<NearbyCardPicResponse> mCardListResponses;
    /**
     * Stays null when the response has no "media" key. toOldMatchUser builds a MatchMedia only
     * when this is non-null.
     */
    @SerializedName("media")
    private GetMacthMedia mMacthMedia;
    @SerializedName("age")
    private int age;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("gender_option")
    private String genderOption;
    @SerializedName("region")
    private String region;
    @SerializedName("mode_option")
    private String modeOption;
    @SerializedName("is_vip")
    private boolean isVip;
    /**
     * This top-level "is_talent" is sent to setIsPcGirl. The "is_talent" inside the media block
     * feeds MatchMedia.setTalent instead.
     */
    @SerializedName("is_talent")
    private boolean isTalent;
    @SerializedName("translator_language")
    private String translatorLanguage;
    @SerializedName("private_call_fee")
    private int privateCallFee;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("vip_icon")
    private String vipIcon;
    @SerializedName("auto_accept")
    private boolean autoAccept;
    @SerializedName("is_vcp")
    private boolean isVcp;
    @SerializedName("is_svip")
    private boolean isSVip;
    @SerializedName("vip_no_age")
    private boolean vipNoAge;
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;
    @SerializedName("avatar_decrator")
    private UserAvatarDecorator mUserAvatarDecorator;
    @SerializedName("chat_decrator")
    private UserChatDecorator mUserChatDecorator;
    @SerializedName("interest_tags")
    private List<Integer> profileTags;
    @SerializedName("questions")
    private List<ProfileQuestion> mProfileQuestions;
    @SerializedName("mbx_uid")
    private String mbxUid;
    @SerializedName("ban_status")
    private int banStatus;
    @SerializedName("nation_code")
    private String nationCode;
    @SerializedName("official_id")
    private int officialId;
    @SerializedName("timezone")
    private int timezone;
    @SerializedName("region_option")
    private String regionOption;
    @SerializedName("received_gifts")
    private List<ReceiveGift> mReceiveGiftList;
    @SerializedName("spoken_languages")
    private List<String> spokenLanguages;
    @SerializedName("zodiac_code")
    private int zodiac;
    @SerializedName("allow_screen_recording")
    private boolean allowScreenRecording = true;
    @SerializedName("union_uid")
    private long unionUid;
    @SerializedName("manage_app_id")
    private int manageAppId;
    @SerializedName("gender_certify")
    private boolean genderCertify;
    @SerializedName("pc_girl_agency_type")
    private Integer pcGirlAgencyType;
    @SerializedName("risk_info")
    private MatchRiskInfo mMatchRiskInfo;
    @SerializedName("disable_friend_request")
    private boolean disableFriendRequest;

    public int getAge() {
        return age;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBanStatus() {
        return banStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<NearbyCardPicResponse> getCardListResponses() {
        return mCardListResponses;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderOption() {
        return genderOption;
    }

    public String getIntroduction() {
        return introduction;
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public GetMacthMedia getMacthMedia() {
        return mMacthMedia;
    }

    /**
     * Turns a missing or null value into "". For example, a response without "mbx_uid" gives ""
     * here.
     */
    public String getMbxUid() {
        return mbxUid == null ? "" : mbxUid;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public String getModeOption() {
        return modeOption;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public List<ProfileQuestion> getProfileQuestions() {
        return mProfileQuestions;
    }

    public List<Integer> getProfileTags() {
        return profileTags;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<String> getSpokenLanguages() {
        return spokenLanguages;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public long getUid() {
        return uid;
    }

    public long getUnionUid() {
        return unionUid;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public int getZodiac() {
        return zodiac;
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isVipNoAge() {
        return vipNoAge;
    }

    public void setCardListResponses(List<NearbyCardPicResponse> cardListResponses) {
        mCardListResponses = cardListResponses;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMbxUid(String mbxUid) {
        // Applies the same null-to-"" rule on write, so after this call the field itself is never
        // null.
        this.mbxUid = mbxUid == null ? "" : mbxUid;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    /**
     * Builds a new OldMatchUser and fills it through its setters, reading most values through this
     * class's getters. Reference-typed values such as lists and decorators are handed over as they
     * are. The method does not change this object, so calling it more than once yields separate
     * OldMatchUser instances with the same values.
     */
    public OldMatchUser toOldMatchUser() {
        OldMatchUser otherUserId = new OldMatchUser();
        otherUserId.setUid(getUid());
        otherUserId.setAvatar(getAvatar());
        otherUserId.setMiniAvatar(getMiniAvatar());
        otherUserId.setGender(getGender());
        otherUserId.setFirstName(getFirstName());
        otherUserId.setBirthday(getBirthday());
        otherUserId.setName(getName());
        otherUserId.setCountry(getCountry());
        otherUserId.setCity(getCity());
        otherUserId.setMoney(getMoney());
        otherUserId.setAge(getAge());
        otherUserId.setIntroduction(getIntroduction());
        otherUserId.setGenderOption(getGenderOption());
        otherUserId.setRegion(getRegion());
        otherUserId.setUserPictureList(getCardListResponses());
        otherUserId.setModeOption(getModeOption());
        // The VIP, VCP and SVIP flags are read straight from their fields. isVcp and isSVip have
        // no getters in this class.
        otherUserId.setIsVip(isVip);
        otherUserId.setIsVcp(isVcp);
        otherUserId.setIsSVip(isSVip);
        otherUserId.setVipNoAge(vipNoAge);
        // Guards every getMacthMedia() call below. Without it, a response lacking "media" would
        // throw a NullPointerException.
        if (getMacthMedia() != null) {
            // Copies the four media values one by one into the target's own MatchMedia type
            // instead of sharing the parsed object.
            OldMatchUser.MatchMedia matchMedia = new OldMatchUser.MatchMedia();
            matchMedia.setFaceTime(getMacthMedia().getFaceTime());
            matchMedia.setVideoUrl(getMacthMedia().getVideoUrl());
            matchMedia.setSmileTime(getMacthMedia().getSmileTime());
            matchMedia.setTalent(getMacthMedia().isTalent());
            otherUserId.setMatchMedia(matchMedia);
        }
        otherUserId.setTranslatorLanguage(translatorLanguage);
        otherUserId.setIsPcGirl(isTalent);
        otherUserId.setPrivateCallFee(privateCallFee);
        otherUserId.setAppId(getAppId());
        otherUserId.setAppName(getAppName());
        otherUserId.setAppVersion(getAppVersion());
        otherUserId.setVipIcon(getVipIcon());
        otherUserId.setAutoAccept(isAutoAccept());
        otherUserId.setLikeStatus(likeStatus);
        otherUserId.setUserChatDecorator(mUserChatDecorator);
        otherUserId.setUserAvatarDecorator(mUserAvatarDecorator);
        otherUserId.setProfileTags(getProfileTags());
        otherUserId.setProfileQuestions(getProfileQuestions());
        // Passes the raw field rather than getMbxUid(). A value Gson left as null reaches the
        // result as null, unless setMbxUid ran first.
        otherUserId.setMbxUid(mbxUid);
        otherUserId.setBanStatus(banStatus);
        otherUserId.setNationCode(nationCode);
        otherUserId.setOfficialId(officialId);
        otherUserId.setTimezone(getTimezone());
        otherUserId.setRegionOption(regionOption);
        otherUserId.setReceiveGiftList(mReceiveGiftList);
        otherUserId.setSpokenLanguages(spokenLanguages);
        otherUserId.setZodiac(zodiac);
        otherUserId.setAllowScreenRecording(allowScreenRecording);
        // unionUid goes into the setter named setUnionId. The primitive long means an absent
        // "union_uid" arrives as 0.
        otherUserId.setUnionId(getUnionUid());
        // Fixed to Boolean.FALSE for every user built from this response, whatever the JSON held.
        otherUserId.setIsOldCrossUser(Boolean.FALSE);
        otherUserId.setManageAppId(manageAppId);
        otherUserId.setGenderCertify(genderCertify);
        otherUserId.setPcGirlAgencyType(pcGirlAgencyType);
        otherUserId.setMatchRiskInfo(mMatchRiskInfo);
        otherUserId.setDisableFriendRequest(disableFriendRequest);
        // The named location fields are copied last and include any values the caller set through
        // setCountryName, setRegionName or setCityName before converting.
        otherUserId.setCountryName(countryName);
        otherUserId.setRegionName(regionName);
        otherUserId.setCityName(cityName);
        return otherUserId;
    }

    @Override
    public String toString() {
        // Prints only uid, gender, the names, birthday, avatar, city, country, money and
        // miniAvatar. All other fields are left out of log output built from this.
        return "GetOldOtherUserV2Response{uid=" + this.uid + ", gender='" + this.gender + '\'' + ", firstName='" + this.firstName + '\'' + ", name='" + this.name + '\'' + ", birthday='" + this.birthday + '\'' + ", avatar='" + this.avatar + '\'' + ", city='" + this.city + '\'' + ", country='" + this.country + '\'' + ", money=" + this.money + ", miniAvatar='" + this.miniAvatar + '\'' + '}';
    }

    /**
     * Holds the parsed "media" object. toOldMatchUser reads its values and copies them into
     * OldMatchUser.MatchMedia.
     */
    public static class GetMacthMedia {
        @SerializedName("is_talent")
        private boolean isTalent;
        /**
         * The float timing fields read 0.0 when their keys are absent.
         */
        @SerializedName("face_appear_time")
        private float faceTime;
        /**
         * Also accepts a key spelled with a trailing space. If both spellings appear in one
         * object, Gson keeps whichever is read last.
         */
        @SerializedName(value = "smile_appear_time", alternate = {"smile_appear_time "})
        private float smileTime;
        @SerializedName("video_url")
        private String videoUrl;

        public float getFaceTime() {
            return faceTime;
        }

        public float getSmileTime() {
            return smileTime;
        }

        public String getVideoUrl() {
            // Null when "video_url" is absent. toOldMatchUser copies that null into
            // MatchMedia.setVideoUrl as it is.
            return videoUrl;
        }

        public boolean isTalent() {
            return isTalent;
        }

        @Override
        public String toString() {
            return "GetMacthMedia{faceTime=" + this.faceTime + ", smileTime=" + this.smileTime + ", videoUrl='" + this.videoUrl + '\'' + '}';
        }
    }


    /**
     * This profile in the older conversation form; the conversation's own state (cleared time,
     * mute, session, room) is left for the caller to set.
     */
    public OldRelationUser toOldRelationUser() {
        // Copies both the raw location fields and their *_name counterparts. A caller who changed
        // only cityName through the setter will still see the original city value here.
        OldRelationUser user = new OldRelationUser();
        user.setUid(getUid());
        user.setFirstName(getFirstName());
        user.setName(getName());
        user.setAvatar(getAvatar());
        user.setMiniAvatar(getMiniAvatar());
        user.setGender(getGender());
        user.setBirthday(getBirthday());
        user.setZodiac(getZodiac());
        user.setCity(getCity());
        user.setCityName(getCityName());
        user.setCountry(getCountry());
        user.setCountryName(getCountryName());
        user.setRegion(getRegion());
        user.setRegionName(getRegionName());
        // nationCode has no getter, so it is read from the field directly.
        user.setNationCode(nationCode);
        user.setAppId(getAppId());
        user.setAppVersion(getAppVersion());
        // banStatus is a primitive int, so a response without "ban_status" gives 0 here.
        user.setBanStatus(getBanStatus());
        // The list from "spoken_languages" is passed as it is, and is null when the key is absent.
        user.setSpokenLanguages(getSpokenLanguages());
        return user;
    }
}
