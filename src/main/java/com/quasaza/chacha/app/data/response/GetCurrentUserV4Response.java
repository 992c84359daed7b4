/*
 * Receives the full current-user payload from Gson: profile, account, ban, VIP and verification
 * fields. toOldUser copies almost all of them into a new OldUser; deleteAt is the only one it
 * leaves out, and that field is read only through getDeleteAt. On the way, the picture entries
 * become UserPicture objects and are serialized into a single JSON string. setScore and
 * setOperation are the only setters, so a caller can adjust those two values before toOldUser
 * reads them. Unlike most response classes in this package, this one does not extend BaseResponse.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.ReceiveGift;
import com.quasaza.chacha.app.data.UserAvatarDecorator;
import com.quasaza.chacha.app.data.UserChatDecorator;
import com.quasaza.chacha.app.data.UserPicture;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentUserV4Response {
    @SerializedName("age")
    private int age;
    /**
     * Bound to the key exactly as written, "avatar_decrator". The Java name can change freely, but
     * the annotation value must match the payload or the field stays null.
     */
    @SerializedName("avatar_decrator")
    private UserAvatarDecorator mUserAvatarDecorator;
    @SerializedName("chat_decrator")
    private UserChatDecorator mUserChatDecorator;
    /**
     * "icon" maps to avatar and "icon_mini" maps to miniAvatar. toOldUser copies both unchanged.
     */
    @SerializedName("icon")
    private String avatar;
    /**
     * banStatus and banned are separate ints. toOldUser sends banned to setBannedType and
     * banStatus to setBanStatus. banStatus has no getter here, so callers see it only through
     * OldUser.
     */
    @SerializedName("ban_status")
    int banStatus;
    @SerializedName("banned")
    int banned;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("city")
    private String city;
    @SerializedName("nation")
    private String country;
    @SerializedName("created_timestamp")
    private long createTimeStamp;
    @SerializedName("delete_at")
    private long deleteAt;
    @SerializedName("email")
    private String email;
    @SerializedName("facebook_id")
    private String facebookId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("login_channel")
    private int loginChannel;
    @SerializedName("icon_mini")
    private String miniAvatar;
    @SerializedName("money")
    private int money;
    @SerializedName("operation")
    private String operation;
    @SerializedName("tel")
    private String phoneNum;
    @SerializedName("picture_list")
    private List<UserPictureResponse> pictureList;
    @SerializedName("received_gifts")
    private List<ReceiveGift> mReceiveGiftList;
    @SerializedName("region")
    private String region;
    /**
     * Read by toOldUser and passed to setMatchScore. A value stored through setScore before
     * conversion replaces the parsed one in the resulting OldUser.
     */
    @SerializedName("score")
    private int score;
    @SerializedName("token")
    private String token;
    @SerializedName("translator_language")
    private String translatorLanguage;
    /**
     * The "id" key fills this long, which toOldUser copies to setUid.
     */
    @SerializedName("id")
    private long uid;
    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("vip_no_age")
    private boolean vipNoAge;
    @SerializedName("vip_no_distance")
    private boolean vipNoDistance;
    /**
     * Has no getter and reaches callers only through OldUser.setSuspicious.
     */
    @SerializedName("suspicious")
    private int suspicious;
    /**
     * toOldUser copies this to OldUser.setZodiac.
     */
    @SerializedName("zodiac_code")
    private int zodiacCode;
    @SerializedName("interest_tags")
    private List<Integer> profileTags;
    @SerializedName("questions")
    private List<ProfileQuestion> mProfileQuestions;
    @SerializedName("is_vcp")
    private boolean isVcp;
    /**
     * Has no getter; like emotional, nationCode, hasPaid, kolTag and textMatchBanStatus below, it
     * reaches callers only through toOldUser.
     */
    @SerializedName("is_svip")
    private boolean isSVip;
    @SerializedName("emotional")
    private int emotional;
    @SerializedName("nation_code")
    private String nationCode;
    @SerializedName("has_paid")
    private boolean hasPaid;
    @SerializedName("kol_tag")
    private String kolTag;
    @SerializedName("textmatch_banned")
    private int textMatchBanStatus;
    /**
     * "firebase_token" fills authToken, which is separate from token. toOldUser copies them to
     * setAuthToken and setToken respectively.
     */
    @SerializedName("firebase_token")
    private String authToken;

    /**
     * Gson creates this class through its implicit no-argument constructor, so this initializer
     * runs first. When the key is absent, the field keeps true instead of falling back to false.
     */
    @SerializedName("allow_screen_recording")
    private boolean allowScreenRecording = true;
    @SerializedName("spoken_languages")
    private List<String> mSpokenLanguages;
    @SerializedName("gender_verified")
    private String genderVerified;
    @SerializedName("age_verified")
    private String ageVerified;
    @SerializedName("web_direct_app_group")
    private int webDirectAppGroup;
    @SerializedName("official_id")
    private int officialId;
    @SerializedName("group_public_match_user")
    private boolean groupPublicMatchUser;
    @SerializedName("disable_friend_request")
    private boolean disableFriendRequest;


    /**
     * Has no getter and is copied only through setSupportPayUnban.
     */
    @SerializedName("support_pay_unban")
    private boolean mSupportPayUnban;

    /**
     * Copies each picture response into a new UserPicture, keeping the list order. An empty
     * pictureList yields an empty list. A null pictureList also yields an empty list.
     */
    private List<UserPicture> getUserPictures() {
        List<UserPicture> userPictureList = new ArrayList<>();
        if (pictureList != null && pictureList.size() > 0) {
            for (UserPictureResponse pictureResponse : pictureList) {
                UserPicture userPicture = new UserPicture();
                userPicture.setFullSize(pictureResponse.getFullSize());
                userPicture.setPicGroupToken(pictureResponse.getPicGroupToken());
                userPicture.setPicToken(pictureResponse.getPicToken());
                userPicture.setThumbnail(pictureResponse.getThumbnail());
                userPicture.setUserId(pictureResponse.getUserId());
                userPictureList.add(userPicture);
            }
        }
        return userPictureList;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBanned() {
        return banned;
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

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public long getDeleteAt() {
        return deleteAt;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLoginChannel() {
        return loginChannel;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public int getMoney() {
        return money;
    }

    public String getOperation() {
        return operation;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public List<UserPictureResponse> getPictureList() {
        return pictureList;
    }

    public List<ReceiveGift> getReceiveGiftList() {
        return mReceiveGiftList;
    }

    public String getRegion() {
        return region;
    }

    public int getScore() {
        return score;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isVipNoAge() {
        return vipNoAge;
    }

    public boolean isVipNoDistance() {
        return vipNoDistance;
    }

    public boolean isVcp() {
        return isVcp;
    }

    /**
     * Overwrites the parsed score. toOldUser reads whatever value the field holds when it is
     * called.
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Overwrites the parsed operation string, which toOldUser later passes to setOperation.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getZodiacCode() {
        return zodiacCode;
    }

    /**
     * Returns the parsed list as is, or null when "spoken_languages" is absent.
     */
    public List<String> getmSpokenLanguages() {
        return mSpokenLanguages;
    }

    public boolean isGroupPublicMatchUser() {
        return groupPublicMatchUser;
    }

    /**
     * Builds a new OldUser on each call by passing the parsed fields to its setters in sequence.
     * Call it after any setScore or setOperation adjustment if the OldUser should include that
     * change.
     */
    public OldUser toOldUser() {
        OldUser user = new OldUser();
        user.setUid(uid);
        user.setGender(gender);
        user.setBannedType(banned);
        user.setFirstName(firstName);
        user.setBirthday(birthday);
        user.setAvatar(avatar);
        user.setMiniAvatar(miniAvatar);
        user.setCity(city);
        user.setCountry(country);
        user.setMoney(money);
        user.setToken(token);
        user.setLoginChannel(loginChannel);
        user.setAuthToken(authToken);
        user.setFacebookId(facebookId);
        user.setEmail(email);
        user.setPhoneNumber(phoneNum);
        user.setCreateTimeStamp(createTimeStamp);
        user.setIntroduction(introduction);
        user.setMatchScore(score);
        user.setOperation(operation);
        user.setSuspicious(suspicious);
        user.setAge(age);
        user.setRegion(region);
        user.setIsVip(isVip);
        user.setVcp(isVcp);
        user.setIsSVip(isSVip);
        user.setVipNoAge(vipNoAge);
        user.setVipNoDistance(vipNoDistance);
        // Pictures are converted into UserPicture objects and passed through GsonConverter.toJson
        // before reaching OldUser. A null pictureList gives an empty list.
        user.setPictureList(GsonConverter.toJson(getUserPictures()));
        user.setTranslatorLanguage(translatorLanguage);
        user.setBanStatus(banStatus);
        user.setUserChatDecorator(mUserChatDecorator);
        user.setUserAvatarDecorator(mUserAvatarDecorator);
        user.setProfileTags(profileTags);
        user.setProfileQuestions(mProfileQuestions);
        user.setEmotional(emotional);
        user.setNationCode(nationCode);
        user.setHasPaid(hasPaid);
        user.setOfficialId(officialId);
        user.setKolTag(kolTag);
        user.setTextMatchBanStatus(textMatchBanStatus);
        user.setMReceiveGiftList(mReceiveGiftList);
        user.setSupportPayUnban(mSupportPayUnban);
        user.setZodiac(zodiacCode);
        user.setSpokenLanguages(mSpokenLanguages);
        user.setAllowScreenRecording(allowScreenRecording);
        user.setGenderVerified(genderVerified);
        user.setAgeVerified(ageVerified);
        user.setWebDirectAppGroup(webDirectAppGroup);
        user.setGroupPublicMatchUser(groupPublicMatchUser);
        user.setDisableFriendRequest(disableFriendRequest);
        return user;
    }

    /**
     * One element of "picture_list". getUserPictures copies its five fields into a UserPicture.
     */
    public static class UserPictureResponse {
        @SerializedName("fullsize")
        private String fullSize;
        @SerializedName("pic_group_token")
        private String picGroupToken;
        @SerializedName("pic_token")
        private String picToken;
        @SerializedName("thumbnail")
        private String thumbnail;
        /**
         * Parsed as an int here, while the outer uid is a long.
         */
        @SerializedName("user_id")
        private int userId;

        public String getFullSize() {
            return fullSize;
        }

        public String getPicGroupToken() {
            return picGroupToken;
        }

        public String getPicToken() {
            return picToken;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getUserId() {
            return userId;
        }
    }
}
