/*
 * Holds one user's profile, pricing and status data, plus currentUserId, and moves it between
 * Android components through Parcel. Plain getters and setters expose the fields, several under
 * two alias names. A few derived methods compute the online state, which ID to use, live-room
 * membership and a coupon-adjusted call price. setCustomStatus links the chat status to
 * publicMatchLiveId, which isLivePublicRoom then reads, and getNearbyUser copies a chosen set of
 * fields into a NearbyCardUser. writeToParcel and the Parcel constructor carry only a subset of
 * the fields and must stay in the same order.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.util.online.IOnlineBean;
import com.quasaza.chacha.app.util.online.TxCustomStatus;

import java.util.List;
import java.util.Objects;

public class RelationUser extends AbstractUser implements Parcelable, IOnlineBean {
    /**
     * Boxed so it may be null; it is parcelled with writeValue and readValue, which keep a null
     * intact.
     */
    private Long id;
    //user id
    @NonNull
    private long uid;

    /**
     * Set only through setSpokenLanguages. Neither constructor nor the Parcel path fills it, so a
     * parcelled copy has null here, yet it still takes part in equals.
     */
    private List<String> spokenLanguages;

    private String gender;

    /**
     * Also returned by getName.
     */
    private String firstName;

    // 生日
    private String birthday;
    //头像
    private String avatar;

    private String city;
    //国家
    private String country;

    //余额
    private int money;
    //缩略头像
    private String miniAvatar;

    //所在大区
    private String region;

    //简介
    private String introduction;

    private boolean vipNoAge;
    //是否是vip
    private boolean isVip;
    //性别选项
    private String genderOption;

    /**
     * Compared in equals, so the same user built with two different currentUserId values is not
     * equal.
     */
    @NonNull
    private long currentUserId;

    //聊天时的头像框
    private UserAvatarDecorator mUserAvatarDecorator;

    //聊天时的气泡框
    private UserChatDecorator mUserChatDecorator;

    //是否是打招呼类型
    private boolean isGreetingType;
    //年龄
    private int mAge;
    //翻译语言
    private String translatorLanguage;
    //是否是 PC Girl
    private boolean isPcGirl;

    /**
     * Flag passed with privateCallFee to CallCouponHelper. It is set by setIsPrivateCallFee or by
     * the boolean overload of setPrivateCallFee, and it is not parcelled, so it reads false after
     * a round trip.
     */
    private boolean isPrivateCallFee;

    /**
     * Base fee. The int overload of setPrivateCallFee writes it, and getPrivateCallFeeWithDiscount
     * feeds it to the coupon helper.
     */
    private int privateCallFee;

    //注册APP的名称
    private String appName;

    private String appVersion;

    private String vipIcon;

    private int unlockPicPrice;

    private int unlockVideoPrice;

    private long updateAt;

    /**
     * isMonkeyId checks this against 100 and 101. It is not parcelled, so it is 0 after a round
     * trip, which makes isMonkeyId false.
     */
    private int appId;

    private int manageAppId;

    private String deviceType;

    /**
     * Starts as LikeStatus.empty, but the full constructor may replace it with null. It is not
     * parcelled, and the Parcel constructor resets it to empty.
     */
    private LikeStatus likeStatus = LikeStatus.empty;

    private boolean showHeart;

    //聊天相关状态
    private TxCustomStatus mTxCustomStatus;

    private List<Integer> profileTags;

    private List<ProfileQuestion> profileQuestions;

    /**
     * Only the value 1 means online. isOnline and isUserOnline test for exactly 1, so 0, 2 or any
     * other value reads as offline, while setUserOnline writes only 0 or 1.
     */
    private int online;

    private List<NearbyCardUser.NearbyUserPicture> mPicList;

    private String videoUrl;

    private int emotional;

    /**
     * Returned by both getMbxUid and getOnlineMbxUid.
     */
    private String mbxUid;

    private int banStatus;

    private String nationCode;

    private int officialId;

    private List<ReceiveGift> mReceiveGiftList;

    private int zodiac;

    /**
     * Nullable; getPcGirlAgencyTypeToString turns null into an empty string. Neither constructor
     * sets it.
     */
    private Integer pcGirlAgencyType;

    private boolean unlockConv;

    private int unlockConvType;

    /**
     * Has three states: null, TRUE and FALSE. isMonkeyId treats null like TRUE and rejects only
     * FALSE. It is not parcelled.
     */
    private Boolean isOldCrossUser;

    /**
     * 0 means no union ID, in which case getSafetyUid falls back to uid.
     */
    private long unionId;

    /**
     * One of the two conditions of isLivePublicRoom. It is parcelled, but publicMatchLiveId is
     * not.
     */
    private boolean groupPublicMatchUser;

    /**
     * Written by its setter and overwritten by setCustomStatus on any non-null status. It is not
     * set by the constructors or the Parcel.
     */
    private String publicMatchLiveId;

    private boolean disableFriendRequest;

    private String countryName;

    private String regionName;

    private String cityName;

    private boolean isSvip;

    private boolean isVcp;

    /**
     * Leaves every field at its default except likeStatus, which starts as LikeStatus.empty;
     * callers fill the rest through setters.
     */
    public RelationUser() {
    }

    /**
     * Stores each argument as given, with no null checks, and keeps the same list objects it
     * receives. It does not set spokenLanguages, online, publicMatchLiveId, pcGirlAgencyType or
     * the custom status, which keep their defaults.
     */
    public RelationUser(Long id, long uid, String gender, String firstName, String birthday,
                        String avatar, String city, String country, int money, String miniAvatar, String region,
                        String introduction, boolean vipNoAge, boolean isVip, boolean isVcp, boolean isSvip, String genderOption,
                        List<NearbyCardUser.NearbyUserPicture> mPicList, String videoUrl,
                        long currentUserId, boolean isGreetingType, int mAge, String translatorLanguage,
                        boolean isPcGirl, int privateCallFee, boolean isPrivateCallFee, String appName,
                        String appVersion, String vipIcon, int unlockPicPrice, int unlockVideoPrice,
                        long updateAt, int appId, int manageAppId, String deviceType, LikeStatus likeStatus,
                        UserAvatarDecorator mUserAvatarDecorator, UserChatDecorator mUserChatDecorator, List<Integer> profileTags, List<ProfileQuestion> profileQuestions,
                        int emotional, boolean showHeart,String mbxUid, int banStatus, String nationCode,
                        int officialId, List<ReceiveGift> mReceiveGiftList,
                        int zodiac, boolean unlockConv, int unlockConvType, Boolean isOldCrossUser, long unionId,
                        boolean groupPublicMatchUser, boolean disableFriendRequest, String countryName,
                        String regionName, String cityName) {
        this.id = id;
        this.uid = uid;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.money = money;
        this.miniAvatar = miniAvatar;
        this.region = region;
        this.introduction = introduction;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.isVcp = isVcp;
        this.isSvip = isSvip;
        this.genderOption = genderOption;
        this.mPicList = mPicList;
        this.videoUrl = videoUrl;
        this.currentUserId = currentUserId;
        this.isGreetingType = isGreetingType;
        this.mAge = mAge;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.privateCallFee = privateCallFee;
        this.isPrivateCallFee = isPrivateCallFee;
        this.appName = appName;
        this.appVersion = appVersion;
        this.vipIcon = vipIcon;
        this.unlockPicPrice = unlockPicPrice;
        this.unlockVideoPrice = unlockVideoPrice;
        this.updateAt = updateAt;
        this.appId = appId;
        this.manageAppId = manageAppId;
        this.deviceType = deviceType;
        // A null argument here replaces the LikeStatus.empty default.
        this.likeStatus = likeStatus;
        this.mUserAvatarDecorator = mUserAvatarDecorator;
        this.mUserChatDecorator = mUserChatDecorator;
        this.profileTags = profileTags;
        this.profileQuestions = profileQuestions;
        this.emotional = emotional;
        this.showHeart = showHeart;
        this.mbxUid = mbxUid;
        this.banStatus = banStatus;
        this.nationCode = nationCode;
        this.officialId = officialId;
        this.mReceiveGiftList = mReceiveGiftList;
        this.zodiac = zodiac;
        this.unlockConv = unlockConv;
        this.unlockConvType = unlockConvType;
        this.isOldCrossUser = isOldCrossUser;
        this.unionId = unionId;
        this.groupPublicMatchUser = groupPublicMatchUser;
        this.disableFriendRequest = disableFriendRequest;
        this.countryName = countryName;
        this.regionName = regionName;
        this.cityName = cityName;
    }

    /**
     * Returning 0 tells Parcelable that the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses and gives false for null.
        if (!(o instanceof RelationUser)) return false;
        RelationUser user = (RelationUser) o;
        return uid == user.uid && money == user.money &&
                vipNoAge == user.vipNoAge && isVip == user.isVip &&
                isVcp==user.isVcp &&
                isSvip==user.isSvip &&
                currentUserId == user.currentUserId && isGreetingType == user.isGreetingType &&
                mAge == user.mAge && isPcGirl == user.isPcGirl && privateCallFee == user.privateCallFee
                && online == user.online && unlockPicPrice == user.unlockPicPrice && unlockVideoPrice == user.unlockVideoPrice &&
                Objects.equals(id, user.id) &&
                Objects.equals(gender, user.gender) &&
                Objects.equals(firstName, user.firstName) &&
                Objects.equals(birthday, user.birthday) &&
                Objects.equals(avatar, user.avatar) &&
                Objects.equals(city, user.city) &&
                Objects.equals(country, user.country) &&
                Objects.equals(miniAvatar, user.miniAvatar) &&
                Objects.equals(region, user.region) &&
                Objects.equals(introduction, user.introduction) &&
                Objects.equals(genderOption, user.genderOption) &&
                Objects.equals(mPicList, user.mPicList) &&
                Objects.equals(videoUrl, user.videoUrl) &&
                Objects.equals(translatorLanguage, user.translatorLanguage) &&
                Objects.equals(appName, user.appName) &&
                Objects.equals(appVersion, user.appVersion) &&
                Objects.equals(vipIcon, user.vipIcon) &&
                Objects.equals(spokenLanguages, user.spokenLanguages) &&
                Objects.equals(likeStatus, user.likeStatus) &&
                Objects.equals(zodiac, user.zodiac);
    }

    @Override
    public int getAge() {
        return mAge;
    }

    @Override
    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public int getBanStatus() {
        return banStatus;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    @NonNull
    public long getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Null until setCustomStatus is called with a status, and null again if it is later called
     * with null.
     */
    public TxCustomStatus getCustomStatus() {
        return mTxCustomStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public boolean getDisableFriendRequest() {
        return this.disableFriendRequest;
    }

    public int getEmotional() {
        return emotional;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public String getGenderOption() {
        return genderOption;
    }

    /**
     * getGreetingType and getIsGreetingType read the same flag; the latter boxes it.
     */
    public boolean getGreetingType() {
        return this.isGreetingType;
    }

    public boolean getGroupPublicMatchUser() {
        return this.groupPublicMatchUser;
    }

    public Long getId() {
        return this.id;
    }

    public String getIntroduction() {
        return introduction;
    }


    public Boolean getIsGreetingType() {
        return this.isGreetingType;
    }

    /**
     * May return null, which getNearbyUser passes to setOldCrossUser unchanged.
     */
    public Boolean getIsOldCrossUser() {
        return this.isOldCrossUser;
    }

    public boolean getIsPcGirl() {
        return this.isPcGirl;
    }

    public boolean getIsPrivateCallFee() {
        return this.isPrivateCallFee;
    }


    public boolean getIsSvip(){
        return this.isSvip;
    }


    public boolean getIsVcp(){
        return this.isVcp;
    }


    public boolean getIsVip() {
        return this.isVip;
    }

    public LikeStatus getLikeStatus() {
        return this.likeStatus;
    }

    public int getMAge() {
        return mAge;
    }

    /**
     * Alias of getPicList; both return the stored list itself.
     */
    public List<NearbyCardUser.NearbyUserPicture> getMPicList() {
        return this.mPicList;
    }

    public List<ReceiveGift> getMReceiveGiftList() {
        return mReceiveGiftList;
    }

    public UserAvatarDecorator getMUserAvatarDecorator() {
        return mUserAvatarDecorator;
    }

    public UserChatDecorator getMUserChatDecorator() {
        return mUserChatDecorator;
    }

    public int getManageAppId() {
        return manageAppId;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    public String getMiniAvatar() {
        return this.miniAvatar;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Returns firstName, the same value as getFirstName.
     */
    @Override
    public String getName() {
        return firstName;
    }

    @Override
    public String getNationCode() {
        return nationCode;
    }

    /**
     * Builds a new NearbyCardUser on each call and fills it from the getters and fields, passing
     * the same list objects the getters return. money, birthday, city, currentUserId, likeStatus,
     * online, unlockConv, isPrivateCallFee and the unlock prices are not carried over.
     */
    public NearbyCardUser getNearbyUser() {
        NearbyCardUser nearbyCardUser = new NearbyCardUser();
        nearbyCardUser.setAvatar(getAvatar());
        nearbyCardUser.setMiniAvatar(getMiniAvatar());
        nearbyCardUser.setUid(getUid());
        nearbyCardUser.setFirstName(getFirstName());
        nearbyCardUser.setAge(getAge());
        nearbyCardUser.setGender(getGender());
        nearbyCardUser.setIntroduction(getIntroduction());
        nearbyCardUser.setCountry(getCountry());
        nearbyCardUser.setRegion(getRegion());
        nearbyCardUser.setPicList(getPicList());
        nearbyCardUser.setIsVip(isVip);
        nearbyCardUser.setIsVcp(isVcp);
        nearbyCardUser.setSVip(isSvip);
        nearbyCardUser.setVipNoAge(vipNoAge);
        nearbyCardUser.setVideoUrl(getVideoUrl());
        nearbyCardUser.setAppName(getAppName());
        nearbyCardUser.setIsPcGirl(getIsPcGirl());
        nearbyCardUser.setUserAvatarDecorator(getUserAvatarDecorator());
        nearbyCardUser.setUserChatDecorator(getUserChatDecorator());
        nearbyCardUser.setProfileTags(getProfileTags());
        nearbyCardUser.setProfileQuestions(getProfileQuestions());
        nearbyCardUser.setEmotional(getEmotional());
        nearbyCardUser.setBanStatus(getBanStatus());
        nearbyCardUser.setNationCode(getNationCode());
        nearbyCardUser.setVipIcon(getVipIcon());
        nearbyCardUser.setOfficialId(getOfficialId());
        nearbyCardUser.setMbxUid(getMbxUid());
        nearbyCardUser.setReceiveGiftList(getMReceiveGiftList());
        nearbyCardUser.setZodiac(getZodiac());
        nearbyCardUser.setSpokenLanguages(getSpokenLanguages());
        nearbyCardUser.setPrivateCallFee(getPrivateCallFee());
        nearbyCardUser.setUnlockConvType(getUnlockConvType());
        // Passes the nullable Boolean as it is, so null reaches the card too.
        nearbyCardUser.setOldCrossUser(getIsOldCrossUser());
        nearbyCardUser.setUnionId(getUnionId());
        nearbyCardUser.setPcGirlAgencyType(getPcGirlAgencyType());
        // These two read the fields directly, so a live room ID stored by setCustomStatus is
        // carried over.
        nearbyCardUser.setGroupPublicMatchUser(groupPublicMatchUser);
        nearbyCardUser.setPublicMatchLiveId(publicMatchLiveId);

        return nearbyCardUser;
    }

    @Override
    public int getOfficialId() {
        return officialId;
    }

    public int getOnline() {
        return this.online;
    }

    /**
     * Implements the interface accessor and returns the same mbxUid that getMbxUid does.
     */
    @Override
    public String getOnlineMbxUid() {
        return mbxUid;
    }

    public Integer getPcGirlAgencyType() {
        return this.pcGirlAgencyType;
    }

    /**
     * Turns null into an empty string and any other value into its decimal text; for example 3
     * gives "3" and -1 gives "-1".
     */
    public String getPcGirlAgencyTypeToString() {
        if (Objects.isNull(this.pcGirlAgencyType)) {
            return "";
        }

        return "" + this.pcGirlAgencyType;
    }

    public List<NearbyCardUser.NearbyUserPicture> getPicList() {
        return mPicList;
    }

    public int getPrivateCallFee() {
        return this.privateCallFee;
    }

    /**
     * Delegates to the CallCouponHelper singleton with the base fee, the isPrivateCallFee flag and
     * the ticket. The result depends on that helper, and this object is not changed.
     */
    public int getPrivateCallFeeWithDiscount(CallCouponTicket callCouponTicket) {
        return CallCouponHelper.getInstance().calculatePrice(privateCallFee, this.isPrivateCallFee, callCouponTicket);
    }

    public List<ProfileQuestion> getProfileQuestions() {
        return this.profileQuestions;
    }

    public List<Integer> getProfileTags() {
        return this.profileTags;
    }

    public String getPublicMatchLiveId() {
        return this.publicMatchLiveId;
    }

    @Override
    public String getRegion() {
        return region;
    }

    public String getRegionName() {
        return regionName;
    }

    /**
     * Prefers unionId and falls back to uid only when unionId is exactly 0. For example, uid 42
     * with unionId 0 gives 42, while unionId 7 gives 7; a negative unionId is returned as it is.
     */
    public long getSafetyUid() {
        if (unionId == 0) {
            return uid;
        }

        return unionId;
    }

    public boolean getShowHeart() {
        return this.showHeart;
    }

    @Override
    public List<String> getSpokenLanguages() {
        return spokenLanguages;
    }

    @Override
    public int getZodiac() {
        return zodiac;
    }


    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    @Override
    @NonNull
    public long getUid() {
        return uid;
    }

    public long getUnionId() {
        return this.unionId;
    }

    public boolean getUnlockConv() {
        return this.unlockConv;
    }

    public int getUnlockConvType() {
        return unlockConvType;
    }
    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public UserAvatarDecorator getUserAvatarDecorator() {
        return mUserAvatarDecorator;
    }

    public UserChatDecorator getUserChatDecorator() {
        return mUserChatDecorator;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public boolean getVipNoAge() {
        return this.vipNoAge;
    }

    public boolean isGroupPublicMatchUser() {
        return groupPublicMatchUser;
    }

    /**
     * True only when groupPublicMatchUser is set and publicMatchLiveId is non-null and non-empty.
     * After parcelling, publicMatchLiveId is null, so this stays false until setCustomStatus or
     * setPublicMatchLiveId supplies an ID.
     */
    public boolean isLivePublicRoom() {
        return groupPublicMatchUser && !TextUtils.isEmpty(publicMatchLiveId);
    }

    /**
     * Requires appId 100 or 101 and an isOldCrossUser that is not FALSE. For example, appId 101
     * with isOldCrossUser null gives true, appId 100 with FALSE gives false, and appId 102 gives
     * false whatever the flag.
     */
    public boolean isMonkeyId() {
        return (appId == 100 || appId == 101) && !Boolean.FALSE.equals(getIsOldCrossUser());
    }

    /**
     * isOnline and isUserOnline make the same test.
     */
    public boolean isOnline() {
        return 1 == online;
    }

    public boolean isPrivateCallFee() {
        return this.isPrivateCallFee;
    }

    /**
     * Alias of getShowHeart.
     */
    public boolean isShowHeart(){return showHeart;}

    public boolean isUnlockConv() {
        return this.unlockConv;
    }

    public boolean isUserOnline() {
        return online == 1;
    }

    /**
     * Writes the same field as setMAge.
     */
    public void setAge(int age) {
        this.mAge = age;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanStatus(int banStatus) {
        this.banStatus = banStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCurrentUserId(@NonNull long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Stores the status even when it is null, but only a non-null status touches
     * publicMatchLiveId, so passing null keeps the previous live room ID.
     */
    @Override
    public void setCustomStatus(TxCustomStatus customStatus) {
        mTxCustomStatus = customStatus;
        if (null != mTxCustomStatus) {
            // Whatever customStatus.getLiveRoomId() returns replaces publicMatchLiveId on every
            // non-null status, even null or empty. Null or empty makes isLivePublicRoom false.
            this.publicMatchLiveId = customStatus.getLiveRoomId();
        }
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }

    public void setEmotional(int emotional) {
        this.emotional = emotional;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    /**
     * Unboxes the Boolean, so a null argument throws NullPointerException; setIsGreetingType takes
     * a primitive and writes the same field.
     */
    public void setGreetingType(Boolean greetingType) {
        isGreetingType = greetingType;
    }

    public void setGroupPublicMatchUser(boolean groupPublicMatchUser) {
        this.groupPublicMatchUser = groupPublicMatchUser;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsGreetingType(boolean isGreetingType) {
        this.isGreetingType = isGreetingType;
    }

    /**
     * Keeps null as a distinct value, which isMonkeyId treats differently from FALSE.
     */
    public void setIsOldCrossUser(Boolean oldCrossUser) {
        isOldCrossUser = oldCrossUser;
    }

    public void setIsPcGirl(boolean isPcGirl) {
        this.isPcGirl = isPcGirl;
    }

    public void setIsPrivateCallFee(boolean isPrivateCallFee) {
        this.isPrivateCallFee = isPrivateCallFee;
    }


    public void setIsSvip(boolean isSvip) {this.isSvip=isSvip;}


    public void setIsVcp(boolean isVcp) {this.isVcp=isVcp;}

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setMAge(int mAge) {
        this.mAge = mAge;
    }

    /**
     * Alias of setPicList; both store the given list itself.
     */
    public void setMPicList(List<NearbyCardUser.NearbyUserPicture> picList) {
        this.mPicList = picList;
    }

    public void setMReceiveGiftList(List<ReceiveGift> mReceiveGiftList) {
        this.mReceiveGiftList = mReceiveGiftList;
    }

    /**
     * Alias of setUserAvatarDecorator; setMUserChatDecorator and setUserChatDecorator pair the
     * same way.
     */
    public void setMUserAvatarDecorator(UserAvatarDecorator userAvatarDecorator) {
        this.mUserAvatarDecorator = userAvatarDecorator;
    }

    public void setMUserChatDecorator(UserChatDecorator userChatDecorator) {
        this.mUserChatDecorator = userChatDecorator;
    }

    public void setManageAppId(int manageAppId) {
        this.manageAppId = manageAppId;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setOfficialId(int officialId) {
        this.officialId = officialId;
    }

    /**
     * Stores any int, but only 1 counts as online.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public void setPcGirlAgencyType(Integer pcGirlAgencyType) {
        this.pcGirlAgencyType = pcGirlAgencyType;
    }

    public void setPicList(List<NearbyCardUser.NearbyUserPicture> picList) {
        this.mPicList = picList;
    }

    /**
     * This boolean overload sets the isPrivateCallFee flag, not the amount; the argument type
     * alone decides which overload runs, so true and 50 reach different fields.
     */
    public void setPrivateCallFee(boolean privateCallFee) {
        this.isPrivateCallFee = privateCallFee;
    }

    /**
     * The int overload sets the fee amount that getPrivateCallFeeWithDiscount starts from.
     */
    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public void setProfileQuestions(List<ProfileQuestion> profileQuestions) {
        this.profileQuestions = profileQuestions;
    }

    public void setProfileTags(List<Integer> profileTags) {
        this.profileTags = profileTags;
    }

    public void setPublicMatchLiveId(String publicMatchLiveId) {
        this.publicMatchLiveId = publicMatchLiveId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setShowHeart(boolean showHeart){
        this.showHeart=showHeart;
    }

    public void setSpokenLanguages(List<String> spokenLanguages) {
        this.spokenLanguages = spokenLanguages;
    }

    public void setZodiac(int zodiac) {this.zodiac = zodiac;}

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setUid(@NonNull long uid) {
        this.uid = uid;
    }

    public void setUnionId(long unionId) {
        this.unionId = unionId;
    }

    public void setUnlockConv(boolean unlockConv) {
        this.unlockConv = unlockConv;
    }

    public void setUnlockConvType(int unlockConvType) {
        this.unlockConvType = unlockConvType;
    }

    public void setUnlockPicPrice(int unlockPicPrice) {
        this.unlockPicPrice = unlockPicPrice;
    }

    public void setUnlockVideoPrice(int unlockVideoPrice) {
        this.unlockVideoPrice = unlockVideoPrice;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserAvatarDecorator(UserAvatarDecorator userAvatarDecorator) {
        this.mUserAvatarDecorator = userAvatarDecorator;
    }

    public void setUserChatDecorator(UserChatDecorator userChatDecorator) {
        this.mUserChatDecorator = userChatDecorator;
    }

    /**
     * Maps true to 1 and false to 0, matching the test in isOnline.
     */
    @Override
    public void setUserOnline(boolean isOnline) {
        online = isOnline ? 1 : 0;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    /**
     * Writes a fixed sequence of fields that the Parcel constructor reads back in the same order
     * and with matching types; adding, removing or reordering a write without the matching read
     * shifts every later value. Fields not written here, including spokenLanguages, appVersion,
     * vipIcon, appId, unionId, isPrivateCallFee, likeStatus, publicMatchLiveId, pcGirlAgencyType,
     * isOldCrossUser, the lists and the decorators, come back as defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.gender);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.avatar);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeInt(this.money);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.region);
        dest.writeString(this.introduction);
        // Booleans go out as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.vipNoAge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeString(this.genderOption);
        dest.writeLong(this.currentUserId);
        dest.writeByte(this.isGreetingType ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mAge);
        dest.writeString(this.translatorLanguage);
        dest.writeByte(this.isPcGirl ? (byte) 1 : (byte) 0);
        dest.writeInt(this.privateCallFee);
        dest.writeString(this.appName);

        // online follows appName here, and the reader must take it at the same point.
        dest.writeInt(this.online);
        dest.writeString(this.videoUrl);
        dest.writeString(this.mbxUid);
        dest.writeInt(this.banStatus);
        dest.writeByte(this.isVcp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.zodiac);
        dest.writeByte(this.groupPublicMatchUser ? (byte) 1 : (byte) 0);

        // isSvip comes right after groupPublicMatchUser, and the reader keeps that position.
        dest.writeByte(this.isSvip ? (byte) 1 : (byte) 0);
        dest.writeString(this.countryName);
        dest.writeString(this.cityName);
        dest.writeString(this.regionName);
    }

    /**
     * Reads the values in the exact order of writeToParcel, and each read must match the type of
     * its write.
     */
    protected RelationUser(Parcel in) {
        // Set again here as well as in the field initializer, because likeStatus is not in the
        // Parcel.
        this.likeStatus = LikeStatus.empty;
        // readValue returns null when null was written, and the cast keeps it as a nullable Long.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readLong();
        this.gender = in.readString();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.avatar = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.money = in.readInt();
        this.miniAvatar = in.readString();
        this.region = in.readString();
        this.introduction = in.readString();
        this.vipNoAge = in.readByte() != 0;
        this.isVip = in.readByte() != 0;
        this.genderOption = in.readString();
        this.currentUserId = in.readLong();
        this.isGreetingType = in.readByte() != 0;
        this.mAge = in.readInt();
        this.translatorLanguage = in.readString();
        this.isPcGirl = in.readByte() != 0;
        this.privateCallFee = in.readInt();
        this.appName = in.readString();

        this.online = in.readInt();
        this.videoUrl = in.readString();
        this.mbxUid = in.readString();
        this.banStatus = in.readInt();
        this.isVcp = in.readByte() != 0;
        this.zodiac = in.readInt();
        this.groupPublicMatchUser = in.readByte() != 0;
        this.isSvip = in.readByte() != 0;

        this.countryName = in.readString();
        this.cityName = in.readString();
        this.regionName = in.readString();
    }

    /**
     * Parcelable requires this static field. Android calls createFromParcel to rebuild an instance
     * through the protected constructor and newArray to size arrays.
     */
    public static final Creator<RelationUser> CREATOR = new Creator<RelationUser>() {
        @Override
        public RelationUser createFromParcel(Parcel source) {
            return new RelationUser(source);
        }

        @Override
        public RelationUser[] newArray(int size) {
            // Returns an array of the requested length whose elements are all null.
            return new RelationUser[size];
        }
    };
}
