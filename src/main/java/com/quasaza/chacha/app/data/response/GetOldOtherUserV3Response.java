/*
 * Holds another user's profile as parsed by Gson from the server JSON, with the keys bound through
 * @SerializedName, and turns it into the app's user models: NearbyCardUser through copyTo,
 * OldMatchUser, RelationUser and the positional UserInfo. Each converter reads the same parsed
 * fields, so a new JSON field must be added to every converter that should carry it. The picture
 * list is the only value that is converted. getPicList and getUserPictures build a new list on
 * each call, while the other lists are handed to the setters as parsed. Instances are read-only
 * after parsing except for the two setters.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.ReceiveGift;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.UserAvatarDecorator;
import com.quasaza.chacha.app.data.UserChatDecorator;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.modules.staggeredcard.data.user.UserPicture;
import com.quasaza.chacha.app.util.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills the fields by reflection after running the implicit no-argument constructor, so a key
 * missing from the JSON leaves primitives at 0 or false and references at null, apart from
 * likeStatus, which keeps its initializer.
 */
public class GetOldOtherUserV3Response {
    /**
     * The JSON key "id" is the user id that every converter copies as uid.
     */
    @SerializedName("id")
    private long uid;
    @SerializedName("age")
    private int age;
    @SerializedName("app_id")
    private int appId;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("icon")
    private String avatar;
    @SerializedName("ban_status")
    private int banStatus;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("city")
    private String city;
    /**
     * "nation" fills country, while the separate "country_name" key below fills countryName; only
     * toOldMatchUser and getRelationUser copy the latter.
     */
    @SerializedName("nation")
    private String country;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("gender_option")
    private String genderOption;
    @SerializedName("introduction")
    private String introduction;
    /**
     * Starts as LikeStatus.empty, so a payload without "rvc_like_status" still yields a non-null
     * status.
     */
    @SerializedName("rvc_like_status")
    private LikeStatus likeStatus = LikeStatus.empty;
    @SerializedName("mbx_uid")
    private String mbxUid;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("money")
    private int money;
    /**
     * Raw picture entries, kept unconverted; getPicList and getUserPictures convert them to two
     * different picture types on demand.
     */
    @SerializedName("picture_list")
    private List<NearbyCardPicResponse> mCardListResponses;
    @SerializedName("private_call_fee")
    private int privateCallFee;
    @SerializedName("questions")
    private List<ProfileQuestion> mProfileQuestions;
    /**
     * Interest tags arrive as integer codes and are passed on unchanged.
     */
    @SerializedName("interest_tags")
    private List<Integer> profileTags;
    @SerializedName("region")
    private String region;
    @SerializedName("spoken_languages")
    private List<String> spokenLanguages;
    @SerializedName("received_gifts")
    private List<ReceiveGift> mReceiveGiftList;
    @SerializedName("vip_icon")
    private String vipIcon;
    @SerializedName("nation_code")
    private String nationCode;
    @SerializedName("official_id")
    private int officialId;
    @SerializedName("union_uid")
    private long unionUid;

    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("is_vcp")
    private boolean isVcp;
    @SerializedName("is_svip")
    private boolean isSvip;
    @SerializedName("vip_no_age")
    private boolean vipNoAge;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Every converter copies this flag into its setIsPcGirl or the isTalent argument of UserInfo,
     * not into a field named talent.
     */
    @SerializedName("is_talent")
    private boolean isTalent;
    @SerializedName("is_private_call_fee")
    private boolean isPrivateCallFee;
    @SerializedName("zodiac_code")
    private int zodiac;
    @SerializedName("unlock_pic_price")
    private int unlockPicPrice;
    @SerializedName("unlock_video_price")
    private int unlockVideoPrice;
    @SerializedName("emotional")
    private int emotional;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("translator_language")
    private String translatorLanguage;
    /**
     * The key spelling "chat_decrator" must match the payload exactly; renaming only the key
     * breaks parsing silently, leaving the field null.
     */
    @SerializedName("chat_decrator")
    private UserChatDecorator mUserChatDecorator;
    @SerializedName("avatar_decrator")
    private UserAvatarDecorator mUserAvatarDecorator;
    @SerializedName("manage_app_id")
    private int manageAppId;
    @SerializedName("unlock_conv")
    private boolean unlockConv;
    @SerializedName("unlock_conv_type")
    private int unlockConvType;
    @SerializedName("pc_girl_task_level")
    private String pcGirlTaskLevel;
    /**
     * A boxed Integer, so an absent key stays null instead of 0, and converters receive that null.
     */
    @SerializedName("pc_girl_agency_type")
    private Integer pcGirlAgencyType;
    @SerializedName("group_public_match_user")
    private boolean groupPublicMatchUser;
    @SerializedName("public_match_live_id")
    private String publicMatchLiveId;
    @SerializedName("disable_friend_request")
    private boolean disableFriendRequest;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("region_name")
    private String regionName;
    @SerializedName("city_name")
    private String cityName;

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

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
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

    /**
     * Only this getter maps a null mbxUid to an empty string; copyTo, toOldMatchUser and
     * getRelationUser read the field directly and can pass null, while getUserInfo applies
     * nullToEmpty itself.
     */
    public String getMbxUid() {
        return mbxUid == null ? "" : mbxUid;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Builds a new list on each call, converting every entry through NearbyCardPicResponse.convert
     * in order; with no "picture_list" it returns an empty list, never null.
     */
    public List<NearbyCardUser.NearbyUserPicture> getPicList() {
        List<NearbyCardUser.NearbyUserPicture> list = new ArrayList<>();
        if (mCardListResponses != null) {
            for (NearbyCardPicResponse nearbyCardPicResponse : mCardListResponses) {
                list.add(NearbyCardPicResponse.convert(nearbyCardPicResponse));
            }
        }
        return list;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public List<ProfileQuestion> getProfileQuestions() {
        return mProfileQuestions;
    }

    public List<Integer> getProfileTags() {
        return profileTags;
    }

    public List<ReceiveGift> getReceiveGiftList() {
        return mReceiveGiftList;
    }

    public String getRegion() {
        return region;
    }

    public List<String> getSpokenLanguages() {
        return spokenLanguages;
    }

    public long getUid() {
        return uid;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public int getZodiac() {
        return zodiac;
    }

    public boolean isPrivateCallFee() {
        return isPrivateCallFee;
    }

    public boolean isVcp() {
        return isVcp;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isVipNoAge() {
        return vipNoAge;
    }

    /**
     * Sets the boolean flag isPrivateCallFee, not the int privateCallFee fee.
     */
    public void setPrivateCallFee(boolean privateCallFee) {
        isPrivateCallFee = privateCallFee;
    }

    public void setZodiac(int zodiac) {
        this.zodiac = zodiac;
    }

    /**
     * Same loop as getPicList but wraps each entry in the UserPicture constructor; it also returns
     * an empty, non-null list when there are no pictures.
     */
    public List<UserPicture> getUserPictures() {
        List<UserPicture> list = new ArrayList<>();
        if (mCardListResponses != null) {
            for (NearbyCardPicResponse nearbyCardPicResponse : mCardListResponses) {
                list.add(new UserPicture(nearbyCardPicResponse));
            }
        }
        return list;
    }

    /**
     * Copies the parsed profile fields into a card user, for the responses that extend this one
     * with a card type of their own (goddess, spotlight). Those set their own fields afterwards.
     */
    protected void copyTo(NearbyCardUser target) {
        // Only the fields set below reach the target, so likeStatus, genderOption, deviceType,
        // manageAppId, unlockConv and the name fields keep whatever the target already holds.
        target.setUid(uid);
        target.setAge(age);
        target.setAppId(appId);
        target.setAppName(appName);
        target.setAppVersion(appVersion);
        target.setAvatar(avatar);
        target.setMiniAvatar(miniAvatar);
        target.setBanStatus(banStatus);
        target.setBirthday(birthday);
        target.setCity(city);
        target.setCountry(country);
        target.setRegion(region);
        target.setNationCode(nationCode);
        target.setFirstName(firstName);
        target.setGender(gender);
        target.setIntroduction(introduction);
        target.setMbxUid(mbxUid);
        target.setMoney(money);
        // Passes a freshly converted list, so the target does not share a list with this response.
        target.setPicList(getPicList());
        target.setPrivateCallFee(privateCallFee);
        target.setIsPrivateCallFee(isPrivateCallFee);
        target.setProfileQuestions(mProfileQuestions);
        target.setProfileTags(profileTags);
        target.setSpokenLanguages(spokenLanguages);
        target.setReceiveGiftList(mReceiveGiftList);
        target.setVipIcon(vipIcon);
        target.setOfficialId(officialId);
        target.setUnionId(unionUid);
        target.setIsVip(isVip);
        target.setIsVcp(isVcp);
        target.setSVip(isSvip);
        target.setVipNoAge(vipNoAge);
        target.setVideoUrl(videoUrl);
        target.setIsPcGirl(isTalent);
        target.setZodiac(zodiac);
        target.setUnlockPicPrice(unlockPicPrice);
        target.setUnlockVideoPrice(unlockVideoPrice);
        target.setEmotional(emotional);
        target.setTranslatorLanguage(translatorLanguage);
        target.setUserChatDecorator(mUserChatDecorator);
        target.setUserAvatarDecorator(mUserAvatarDecorator);
        target.setUnlockConvType(unlockConvType);
        target.setPcGirlAgencyType(pcGirlAgencyType);
        target.setGroupPublicMatchUser(groupPublicMatchUser);
        target.setPublicMatchLiveId(publicMatchLiveId);
    }

    /**
     * isOldCrossUser is a boxed Boolean and is passed through unchanged, null included; the
     * recent-list converter passes false.
     */
    public OldMatchUser toOldMatchUser(Boolean isOldCrossUser) {
        OldMatchUser oldMatchUser = new OldMatchUser();
        oldMatchUser.setUid(getUid());
        oldMatchUser.setAvatar(getAvatar());
        oldMatchUser.setMiniAvatar(getMiniAvatar());
        oldMatchUser.setGender(getGender());
        oldMatchUser.setFirstName(getFirstName());
        oldMatchUser.setBirthday(getBirthday());
        oldMatchUser.setCountry(getCountry());
        oldMatchUser.setCity(getCity());
        oldMatchUser.setMoney(getMoney());
        oldMatchUser.setRegion(getRegion());
        oldMatchUser.setIntroduction(getIntroduction());
        oldMatchUser.setAge(getAge());
        // Passes the raw NearbyCardPicResponse list, possibly null, instead of a converted picture
        // list.
        oldMatchUser.setUserPictureList(mCardListResponses);
        oldMatchUser.setIsVip(isVip);
        oldMatchUser.setIsVcp(isVcp);
        oldMatchUser.setIsSVip(isSvip);
        oldMatchUser.setVipNoAge(vipNoAge);
        oldMatchUser.setGenderOption(getGenderOption());
        oldMatchUser.setTranslatorLanguage(translatorLanguage);
        oldMatchUser.setIsPcGirl(isTalent);
        oldMatchUser.setPrivateCallFee(privateCallFee);
        oldMatchUser.setIsPrivateCallFee(isPrivateCallFee);
        oldMatchUser.setAppName(appName);
        oldMatchUser.setAppVersion(appVersion);
        oldMatchUser.setVideoUrl(getVideoUrl());
        oldMatchUser.setVipIcon(getVipIcon());
        oldMatchUser.setAppId(appId);
        oldMatchUser.setLikeStatus(likeStatus);
        oldMatchUser.setDeviceType(deviceType);
        oldMatchUser.setUserChatDecorator(mUserChatDecorator);
        oldMatchUser.setUserAvatarDecorator(mUserAvatarDecorator);
        oldMatchUser.setProfileTags(profileTags);
        oldMatchUser.setProfileQuestions(mProfileQuestions);
        oldMatchUser.setEmotional(emotional);
        oldMatchUser.setMbxUid(mbxUid);
        oldMatchUser.setBanStatus(banStatus);
        oldMatchUser.setNationCode(nationCode);
        oldMatchUser.setOfficialId(officialId);
        oldMatchUser.setReceiveGiftList(mReceiveGiftList);
        oldMatchUser.setSpokenLanguages(spokenLanguages);
        oldMatchUser.setZodiac(zodiac);
        oldMatchUser.setUnlockConv(unlockConv);
        oldMatchUser.setUnlockConvType(unlockConvType);
        oldMatchUser.setIsOldCrossUser(isOldCrossUser);
        oldMatchUser.setManageAppId(manageAppId);
        oldMatchUser.setUnionId(unionUid);
        oldMatchUser.setPcGirlAgencyType(pcGirlAgencyType);
        oldMatchUser.setGroupPublicMatchUser(groupPublicMatchUser);
        oldMatchUser.setPublicMatchLiveId(publicMatchLiveId);
        oldMatchUser.setDisableFriendRequest(disableFriendRequest);
        oldMatchUser.setCountryName(countryName);
        oldMatchUser.setRegionName(regionName);
        oldMatchUser.setCityName(cityName);
        return oldMatchUser;
    }

    /**
     * Fills a RelationUser from the same fields as toOldMatchUser, but converts the pictures
     * through getPicList and also copies the unlock prices.
     */
    public RelationUser getRelationUser(Boolean oldCrossUser) {
        RelationUser relationUser = new RelationUser();
        relationUser.setUid(uid);
        relationUser.setGender(gender);
        relationUser.setFirstName(firstName);
        relationUser.setBirthday(birthday);
        relationUser.setAvatar(avatar);
        relationUser.setCity(city);
        relationUser.setCountry(country);
        relationUser.setMoney(money);
        relationUser.setMiniAvatar(miniAvatar);
        relationUser.setRegion(region);
        relationUser.setIntroduction(getIntroduction());
        relationUser.setAge(age);
        relationUser.setPicList(getPicList());
        relationUser.setIsVip(isVip);
        relationUser.setIsVcp(isVcp);
        relationUser.setIsSvip(isSvip);
        relationUser.setVipNoAge(vipNoAge);
        relationUser.setGenderOption(getGenderOption());
        relationUser.setTranslatorLanguage(translatorLanguage);
        relationUser.setIsPcGirl(isTalent);
        // Two different setPrivateCallFee overloads: this one takes the int fee, the next takes
        // the boolean flag, so both values are kept.
        relationUser.setPrivateCallFee(privateCallFee);
        relationUser.setPrivateCallFee(isPrivateCallFee);
        relationUser.setAppName(appName);
        relationUser.setAppVersion(appVersion);
        relationUser.setVideoUrl(getVideoUrl());
        relationUser.setVipIcon(getVipIcon());
        relationUser.setUnlockPicPrice(unlockPicPrice);
        relationUser.setUnlockVideoPrice(unlockVideoPrice);
        relationUser.setAppId(appId);
        relationUser.setDeviceType(deviceType);
        relationUser.setUserChatDecorator(mUserChatDecorator);
        relationUser.setUserAvatarDecorator(mUserAvatarDecorator);
        relationUser.setManageAppId(manageAppId);
        relationUser.setProfileTags(profileTags);
        relationUser.setProfileQuestions(mProfileQuestions);
        relationUser.setEmotional(emotional);
        relationUser.setLikeStatus(likeStatus);
        relationUser.setMbxUid(mbxUid);
        relationUser.setBanStatus(banStatus);
        relationUser.setNationCode(nationCode);
        relationUser.setOfficialId(officialId);
        relationUser.setMReceiveGiftList(mReceiveGiftList);
        relationUser.setSpokenLanguages(spokenLanguages);
        relationUser.setZodiac(zodiac);
        relationUser.setUnlockConv(unlockConv);
        relationUser.setUnlockConvType(unlockConvType);
        relationUser.setIsOldCrossUser(oldCrossUser);
        relationUser.setUnionId(unionUid);
        relationUser.setPcGirlAgencyType(pcGirlAgencyType);
        relationUser.setGroupPublicMatchUser(groupPublicMatchUser);
        relationUser.setPublicMatchLiveId(publicMatchLiveId);
        relationUser.setDisableFriendRequest(disableFriendRequest);
        relationUser.setCountryName(countryName);
        relationUser.setRegionName(regionName);
        relationUser.setCityName(cityName);
        return relationUser;
    }

    /**
     * UserInfo is built positionally, so each argument must stay in the order of its constructor's
     * parameters. Nullable strings go through StringUtil.nullToEmpty and null lists become empty
     * lists, but nationCode, pcGirlTaskLevel and pcGirlAgencyType are passed as they are and can
     * be null.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo(getUid(), StringUtil.nullToEmpty(getFirstName()),
                getUserPictures() != null ? getUserPictures() : new ArrayList<>(), StringUtil.nullToEmpty(getCountry()),
                StringUtil.nullToEmpty(getCity()), StringUtil.nullToEmpty(getRegion()),
                StringUtil.nullToEmpty(getIntroduction()), getAge(), getAppId(),
                getPrivateCallFee(), StringUtil.nullToEmpty(getAvatar()), StringUtil.nullToEmpty(getMiniAvatar()),
                StringUtil.nullToEmpty(getVideoUrl()), StringUtil.nullToEmpty(appName), StringUtil.nullToEmpty(appVersion),
                isTalent, getLikeStatus(), StringUtil.nullToEmpty(getGender()),
                getProfileTags()!= null ? getProfileTags() : new ArrayList<>(),
                getProfileQuestions() != null ? getProfileQuestions() : new ArrayList<>(),
                isVip, isVcp, isSvip, vipNoAge,
                banStatus, nationCode, officialId, StringUtil.nullToEmpty(mbxUid),
                getReceiveGiftList() != null ? getReceiveGiftList() : new ArrayList<>(),
                getSpokenLanguages() != null ? getSpokenLanguages() : new ArrayList<>(),
                zodiac, false, null, unlockPicPrice, unlockVideoPrice, unlockConv,
                unlockConvType, manageAppId, unionUid, pcGirlTaskLevel, pcGirlAgencyType,
                isPrivateCallFee,
                // imUid, totalScore, labels and isLikeTalent: this response carries none of them.
                "", 0f, null, false);
        return userInfo;
    }

    /**
     * A new NearbyCardUser filled from this response through copyTo.
     */
    public NearbyCardUser getNearbyUser() {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        // copyTo runs on a freshly constructed user, so every field copyTo skips keeps
        // NearbyCardUser's own default.
        copyTo(nearbyCardUser);
        return nearbyCardUser;
    }
}
