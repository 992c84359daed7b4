/*
 * Holds one user's profile and match state as a mutable bean, with getters and setters over dozens
 * of fields. Identity rests on uid alone: equals, hashCode and compareTo all use it, and compareTo
 * sorts higher uids first. Parcelable support writes a fixed subset of fields in one order and
 * reads them back in the same order, so the other fields return to defaults after a round trip.
 * Checks such as isOnline, isMonkeyId, getSafetyUid and the risk helpers combine fields.
 * getNearbyUser and getRelationUser copy chosen fields into other user types and fall back to the
 * avatar as the only picture.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.response.NearbyCardPicResponse;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A field reaches a parcel only if it is added to both writeToParcel and the Parcel constructor at
 * the same position; the full constructor, toString and the two converters keep separate field
 * lists of their own.
 */
public class OldMatchUser extends AbstractUser implements Comparable<OldMatchUser>, Parcelable, Cloneable, NoMoneyForCallDialog.FeeProvider {
    /**
     * Boxed so it can be null; writeValue and readValue carry a null id through a parcel, which
     * writeLong could not.
     */
    private Long id;

    /**
     * The identity key: equals, hashCode and compareTo look at nothing else, and getSafetyUid
     * returns it when unionId is 0.
     */
    private long uid;

    private String avatar;

    private String miniAvatar;

    /**
     * isFemale calls equals on this string, so it must be non-null whenever that check runs.
     */
    private String gender;

    private String firstName;

    private String birthday;

    private String name;

    private String country;

    private String city;

    /**
     * 总钻石数
     */
    private int money;

    private boolean isPcGirl;

    private String introduction;

    private String genderOption;

    private String region;

    private long friendCreateTime;
    /**
     * Kept as an int; isOnline treats only 1 as online. getRelationUser copies the raw int, while
     * getNearbyUser copies the boolean from isOnline.
     */
    private int online;

    /**
     * 年龄
     */
    private int age;

    private boolean vipNoAge;
    /**
     * 是否VIP用户,true是,false不是
     */
    private boolean isVip;
    /**
     * 是否是vip pc女
     */
    private boolean isVcp;

    /**
     * Public, so it can be written directly as well as through setIsSVip; it is not written to a
     * parcel.
     */
    public boolean isSVip;

    /**
     * 当前登录用户的uid
     */
    private long currentUserId;

    /**
     * 用户更新时间
     */
    private long updatedAt;

    /**
     * 匹配用的临时token
     */
    private String matchRoomToken;

    /**
     * 是否点击匹配按钮
     */
    private boolean isClickMatch;

    /**
     * 匹配到的时间戳
     */
    private long mMatchTime;

    /**
     * 匹配模式
     */
    private String modeOption;

    /**
     * 匹配的方向
     */
    private String origin;

    /**
     * 会话id
     */
    private String conversationId;

    /**
     * 是否是补偿
     */
    private boolean recoverPaid;

    private boolean recoverTarget;

    private boolean supMsg;

    /**
     * 翻译的语言
     */
    private String translatorLanguage;

    private boolean isFromRecent;

    /**
     * Can hold null when set through setLikeStatus or the full constructor; getLikeStatus maps
     * null to LikeStatus.empty.
     */
    private LikeStatus likeStatus;

    private boolean forever;

    private boolean genderCertify;

    /**
     * 视频主播
     */
    private boolean isBehalfAnchor;

    private String behalfAnchorPcSource;

    private boolean autoAccept;

    private int emotional;

    /**
     * Base price handed to CallCouponHelper, together with isPrivateCallFee, by
     * getPrivateCallFeeWithDiscount.
     */
    private int privateCallFee;
    private boolean isPrivateCallFee;

    /**
     * isMonkeyId tests this for the values 100 and 101.
     */
    private int appId;
    private String appName;
    private String appVersion;
    private String videoUrl;
    private String vipIcon;
    private boolean isFilter;
    /**
     * Returned by both getMbxUid and getImUid.
     */
    private String mbxUid;

    /**
     * Any non-null value makes isFakeMatch return true.
     */
    @Nullable
    private MatchMedia mMatchMedia;
    private String deviceType;
    private List<Integer> profileTags;
    private List<ReceiveGift> mReceiveGiftList;
    private String videoCallSource;
    private UserAvatarDecorator mUserAvatarDecorator;

    private List<ProfileQuestion> mProfileQuestions;
    private MatchRiskInfo mMatchRiskInfo;
    private int timezone;
    private String regionOption;
    private boolean isUnread;
    private List<String> mSpokenLanguages;
    private int banStatus;
    private boolean allowScreenRecording;
    private String nationCode;
    private int manageAppId;
    private int officialId;
    private int zodiac;
    private String publicMatchLiveId;
    private long unionId;
    /**
     * Three states, null, TRUE and FALSE; isMonkeyId treats null like TRUE, so only FALSE excludes
     * the user there.
     */
    private Boolean isOldCrossUser;
    private boolean groupPublicMatchUser;
    private boolean disableFriendRequest;
    private String countryName;
    private String regionName;
    private String cityName;
    /**
     * Nullable; getPcGirlAgencyTypeToString turns null into an empty string.
     */
    private Integer pcGirlAgencyType;
    /**
     * Raw picture responses; getPicList converts them into a new list on every call.
     */
    private List<NearbyCardPicResponse> userPictureList;
    private boolean unlockConv;
    private int unlockConvType;

    /**
     * isClickMatch and getIsClickMatch read the same field, and both setClickMatch and
     * setIsClickMatch write it.
     */
    public boolean isClickMatch() {
        return isClickMatch;
    }

    public boolean getIsClickMatch() {
        return isClickMatch;
    }


    @Override
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean getIsFilter() {
        return isFilter;
    }

    public void setIsFilter(boolean filter) {
        isFilter = filter;
    }

    public void setClickMatch(boolean clickMatch) {
        isClickMatch = clickMatch;
    }

    /**
     * True once the current time passes matchTime plus the stored mMatchTime. With matchTime 1000,
     * mMatchTime 500 and a current time of 1600, the sum 1500 is passed and it returns true. A
     * current time of exactly 1500 returns false, because the test is strictly greater.
     */
    public boolean isMatchOutData(long matchTime) {
        return TimeUtil.currentTimeMillis() > (matchTime + getMMatchTime());
    }

    public UserChatDecorator getUserChatDecorator() {
        return mUserChatDecorator;
    }

    /**
     * An ordinary field declared among the methods. getNearbyUser copies it into the
     * NearbyCardUser, but getRelationUser does not copy it.
     */
    private UserChatDecorator mUserChatDecorator;

    public boolean getRecoverTarget() {
        return recoverTarget;
    }

    /**
     * getMMatchTime and getMatchTime read the same field, and setMMatchTime and setMatchTime both
     * write it.
     */
    public long getMMatchTime() {
        return mMatchTime;
    }

    public void setMMatchTime(long mMatchTime) {
        this.mMatchTime = mMatchTime;
    }

    public long getMatchTime() {
        return mMatchTime;
    }

    public void setMatchTime(long mMatchTime) {
        this.mMatchTime = mMatchTime;
    }

    public String getModeOption() {
        return modeOption;
    }

    public void setModeOption(String modeOption) {
        this.modeOption = modeOption;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean getRecoverPaid() {
        return recoverPaid;
    }

    public void setRecoverPaid(boolean recoverPaid) {
        this.recoverPaid = recoverPaid;
    }

    public void setRecoverTarget(boolean recoverTarget) {
        this.recoverTarget = recoverTarget;
    }

    public boolean getSupMsg() {
        return supMsg;
    }

    public void setSupMsg(boolean supMsg) {
        this.supMsg = supMsg;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getGenderOption() {
        return genderOption;
    }

    @Override
    public String getRegion() {
        return region;
    }

    public long getFriendCreateTime() {
        return friendCreateTime;
    }

    public void setFriendCreateTime(long friendCreateTime) {
        this.friendCreateTime = friendCreateTime;
    }

    public int getOnline() {
        return online;
    }

    @Override
    public int getAge() {
        return age;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean vip) {
        this.isVip = vip;
    }

    public boolean getIsVcp() {
        return isVcp;
    }

    public void setIsVcp(boolean vcp) {
        this.isVcp = vcp;
    }

    public boolean getIsSVip() {
        return isSVip;
    }

    public void setIsSVip(boolean isSVip) {
        this.isSVip = isSVip;
    }


    /**
     * Starts likeStatus at LikeStatus.empty; every other field keeps its Java default until a
     * setter runs.
     */
    public OldMatchUser() {
        likeStatus = LikeStatus.empty;
    }

    /**
     * Assigns each parameter to its field one to one. likeStatus is stored as given, even null.
     * Fields with no parameter here, such as supMsg, online, timezone and the lists, stay at their
     * defaults.
     */
    public OldMatchUser(Long id, long uid, String avatar, String miniAvatar, String gender,
                        String firstName, String birthday, String name, String country,
                        String city, int money, String introduction
            , String genderOption, String region, int age, boolean vipNoAge, boolean isVip, boolean isVcp, boolean isSVip, long currentUserId,
                        long updatedAt, String matchRoomToken, boolean isClickMatch, long mMatchTime, String modeOption, String origin, String conversationId, boolean recoverPaid, boolean recoverTarget,
                        String translatorLanguage, boolean isPcGirl, int privateCallFee, boolean isPrivateCallFee, int appId, boolean isFilter, String videoUrl, String vipIcon,
                        boolean autoAccept, boolean isFromRecent, LikeStatus likeStatus, int emotional, String mbxUid, int banStatus, String nationCode,
                        int officialId, int zodiac, boolean unlockConv, int unlockConvType, long unionId, Boolean isOldCrossUser, int manageAppId, boolean groupPublicMatchUser,
                        boolean disableFriendRequest, String countryName, String regionName, String cityName) {
        this.likeStatus = likeStatus;
        this.id = id;
        this.uid = uid;
        this.avatar = avatar;
        this.miniAvatar = miniAvatar;
        this.gender = gender;
        this.firstName = firstName;
        this.birthday = birthday;
        this.name = name;
        this.country = country;
        this.city = city;
        this.money = money;
        this.introduction = introduction;
        this.genderOption = genderOption;
        this.region = region;
        this.age = age;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.isVcp = isVcp;
        this.isSVip = isSVip;
        this.currentUserId = currentUserId;
        this.updatedAt = updatedAt;
        this.matchRoomToken = matchRoomToken;
        this.isClickMatch = isClickMatch;
        this.mMatchTime = mMatchTime;
        this.modeOption = modeOption;
        this.origin = origin;
        this.conversationId = conversationId;
        this.recoverPaid = recoverPaid;
        this.recoverTarget = recoverTarget;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.privateCallFee = privateCallFee;
        this.isPrivateCallFee = isPrivateCallFee;
        this.appId = appId;
        this.isFilter = isFilter;
        this.videoUrl = videoUrl;
        this.vipIcon = vipIcon;
        this.autoAccept = autoAccept;
        this.isFromRecent = isFromRecent;
        this.emotional = emotional;
        this.mbxUid = mbxUid;
        this.banStatus = banStatus;
        this.nationCode = nationCode;
        this.officialId = officialId;
        this.zodiac = zodiac;
        this.unlockConv = unlockConv;
        this.unlockConvType = unlockConvType;
        this.unionId = unionId;
        this.isOldCrossUser = isOldCrossUser;
        this.manageAppId = manageAppId;
        this.groupPublicMatchUser = groupPublicMatchUser;
        this.disableFriendRequest = disableFriendRequest;
        this.countryName = countryName;
        this.regionName = regionName;
        this.cityName = cityName;
    }

    public LikeStatus getLikeStatus() {
        // Null falls back to LikeStatus.empty, so callers never get null from this getter.
        return likeStatus == null ? LikeStatus.empty : likeStatus;
    }

    /**
     * Accepts null; getLikeStatus masks it on the way out.
     */
    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public boolean getDisableFriendRequest() {
        return disableFriendRequest;
    }

    public void setDisableFriendRequest(boolean disableFriendRequest) {
        this.disableFriendRequest = disableFriendRequest;
    }

    public String getMatchRoomToken() {
        return matchRoomToken;
    }

    public void setMatchRoomToken(String matchRoomToken) {
        this.matchRoomToken = matchRoomToken;
    }

    public boolean isOnline() {
        // Only an exact 1 counts: 0, 2 or any other value gives false.
        return 1 == online;
    }

    public boolean getIsFromRecent() {
        return isFromRecent;
    }

    public void setIsFromRecent(boolean isFromRecent) {
        this.isFromRecent = isFromRecent;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public boolean isFemale() {
        // Calls equals on gender itself, so gender must already be set. Only the exact upper-case
        // "F" returns true; "f" or "M" give false.
        return gender.equals("F");
    }

    public boolean isGenderCertify() {
        return genderCertify;
    }

    public void setGenderCertify(boolean genderCertify) {
        this.genderCertify = genderCertify;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean getIsPcGirl() {
        return isPcGirl;
    }

    public void setIsPcGirl(boolean pcGirl) {
        isPcGirl = pcGirl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setGenderOption(String genderOption) {
        this.genderOption = genderOption;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIsClickMatch(boolean clickMatch) {
        isClickMatch = clickMatch;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Package-private, although setId is public.
     */
    Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints only part of the fields; isSVip, privateCallFee, the lists and many flags are
        // left out.
        return "OldMatchUser{" +
                "id=" + id +
                ", uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", gender='" + gender + '\'' +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", money=" + money +
                ", introduction='" + introduction + '\'' +
                ", genderOption='" + genderOption + '\'' +
                ", region='" + region + '\'' +
                ", age=" + age +
                ", vipNoAge=" + vipNoAge +
                ", isVip=" + isVip +
                ", isVcp=" + isVcp +
                ", currentUserId=" + currentUserId +
                ", updatedAt=" + updatedAt +
                ", matchRoomToken='" + matchRoomToken + '\'' +
                ", isClickMatch=" + isClickMatch +
                ", mMatchTime=" + mMatchTime +
                ", modeOption='" + modeOption + '\'' +
                ", origin='" + origin + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", recoverPaid=" + recoverPaid +
                ", recoverTarget=" + recoverTarget +
                ", supMsg=" + supMsg +
                ", appId=" + appId +
                '}';
    }

    /**
     * The fields are written in a fixed order that the Parcel constructor reads back in the same
     * order. Inserting, removing or reordering a write here without the same change there shifts
     * every later read. Fields not written, such as age, isVip, likeStatus, appId and the lists,
     * come back as defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type along with it, so a null id survives and reads back
        // as null.
        dest.writeValue(this.id);
        dest.writeLong(this.uid);
        dest.writeString(this.avatar);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.gender);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.name);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeInt(this.money);
        // This boolean goes out as a single byte, 1 or 0, and the reader treats any non-zero byte
        // as true.
        dest.writeByte(this.isPcGirl ? (byte) 1 : (byte) 0);
        dest.writeString(this.introduction);
        dest.writeString(this.genderOption);
        dest.writeString(this.region);
        dest.writeLong(this.currentUserId);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.matchRoomToken);
        dest.writeString(this.origin);
        dest.writeInt(this.privateCallFee);
        dest.writeInt(this.isPrivateCallFee ? 1 : 0);
        dest.writeString(this.videoUrl);
        dest.writeString(this.mbxUid);
        dest.writeInt(this.banStatus);
        // The last entry, and the Parcel constructor also reads it last.
        dest.writeByte(groupPublicMatchUser ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Returns whatever super.clone produces, cast to this type. On CloneNotSupportedException it
     * returns null instead of throwing, so a caller must check for null.
     */
    @Override
    public OldMatchUser clone() {
        try {
            return (OldMatchUser) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal exactly when their uids match, whatever their other fields hold.
        if (this == obj) return true;

        if (!(obj instanceof OldMatchUser)) return false;

        OldMatchUser user = (OldMatchUser) obj;

        if (uid != user.uid) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same uid that equals compares, so equal users share a hash. Long.hashCode
        // folds the high and low 32 bits together, so uid 5 hashes to 5.
        return ((Long) uid).hashCode();
    }

    /**
     * Orders by descending uid. With this.uid 5 and other.uid 9 the difference is 4, so this
     * returns 1 and sorts after other. Equal uids return 0, which agrees with equals.
     */
    @Override
    public int compareTo(OldMatchUser other) {
        // Checked first, so equal uids return 0 without the subtraction. A null other fails equals
        // and then throws when other.uid is read.
        if (equals(other)) {
            return 0;
        } else if (other.uid - uid > 0) {
            return 1;
        }
        return -1;
    }

    public MatchRiskInfo getMatchRiskInfo() {
        return mMatchRiskInfo;
    }

    public void setMatchRiskInfo(MatchRiskInfo matchRiskInfo) {
        mMatchRiskInfo = matchRiskInfo;
    }

    public boolean needRefreshRiskInfo() {
        // False when no risk info is attached; otherwise it returns whatever the info's
        // isNeedRefresh reports.
        return getMatchRiskInfo() != null && getMatchRiskInfo().isNeedRefresh();
    }

    public boolean isNeedBlurRisk() {
        // False when risk info is absent; otherwise true for the medium or high level and false
        // for any other level.
        return getMatchRiskInfo() != null && (getMatchRiskInfo().isMediumLevel() || getMatchRiskInfo().isHighLevel());
    }

    public boolean isForever() {
        return forever;
    }

    public void setForever(boolean forever) {
        this.forever = forever;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public String getRegionOption() {
        return regionOption;
    }

    public void setRegionOption(String regionOption) {
        this.regionOption = regionOption;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }


    public boolean isBehalfAnchor() {
        return isBehalfAnchor;
    }

    public void setBehalfAnchor(boolean behalfAnchor) {
        this.isBehalfAnchor = behalfAnchor;
    }

    public String getBehalfAnchorPcSource() {
        return behalfAnchorPcSource;
    }

    public void setBehalfAnchorPcSource(String behalfAnchorPcSource) {
        this.behalfAnchorPcSource = behalfAnchorPcSource;
    }

    public boolean isBehalfAnchorPcSource() {
        // Compares against videoCallSource, not against the behalfAnchorPcSource field. With the
        // constant on the left, a null source returns false instead of throwing.
        return BEHALF_ANCHOR.equals(getVideoCallSource());
    }

    public boolean getAutoAccept() {
        return autoAccept;
    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }

    public int getEmotional() {
        return emotional;
    }

    public void setEmotional(int emotional) {
        this.emotional = emotional;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    /** The user's IM id, the one online status is tracked by; same field as getMbxUid. */
    public String getImUid() {
        return mbxUid;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    @Nullable
    public MatchMedia getMatchMedia() {
        return mMatchMedia;
    }

    public void setMatchMedia(MatchMedia matchMedia) {
        mMatchMedia = matchMedia;
    }

    public boolean isFakeMatch() {
        // Any attached MatchMedia counts, whatever its contents.
        return getMatchMedia() != null;
    }

    public List<ReceiveGift> getReceiveGiftList() {
        return mReceiveGiftList;
    }

    public void setReceiveGiftList(List<ReceiveGift> receiveGiftList) {
        mReceiveGiftList = receiveGiftList;
    }

    /**
     * Plain holder of four values with no parcel support, so writeToParcel never carries it. Its
     * toString leaves out isTalent.
     */
    public static class MatchMedia {
        private boolean isTalent;
        private float faceTime;
        private float smileTime;
        private String videoUrl;

        public boolean isTalent() {
            return isTalent;
        }

        public void setTalent(boolean talent) {
            isTalent = talent;
        }

        public float getFaceTime() {
            return faceTime;
        }

        public void setFaceTime(float faceTime) {
            this.faceTime = faceTime;
        }

        public float getSmileTime() {
            return smileTime;
        }

        public void setSmileTime(float smileTime) {
            this.smileTime = smileTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String toString() {
            return "MatchMedia{" +
                    "faceTime=" + faceTime +
                    ", smileTime=" + smileTime +
                    ", videoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }


    /**
     * Reads values in exactly the order writeToParcel wrote them and resets likeStatus to empty;
     * every field not read keeps its Java default.
     */
    protected OldMatchUser(Parcel in) {
        likeStatus = LikeStatus.empty;
        // The class loader lets readValue rebuild the boxed Long, or return null if null was
        // written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readLong();
        this.avatar = in.readString();
        this.miniAvatar = in.readString();
        this.gender = in.readString();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.name = in.readString();
        this.country = in.readString();
        this.city = in.readString();
        this.money = in.readInt();
        this.isPcGirl = in.readByte() != 0;
        this.introduction = in.readString();
        this.genderOption = in.readString();
        this.region = in.readString();
        this.currentUserId = in.readLong();
        this.updatedAt = in.readLong();
        this.matchRoomToken = in.readString();
        this.origin = in.readString();
        this.privateCallFee = in.readInt();
        this.isPrivateCallFee = in.readByte() != 0;
        this.videoUrl = in.readString();
        this.mbxUid = in.readString();
        this.banStatus = in.readInt();
        this.groupPublicMatchUser = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<OldMatchUser> CREATOR = new Creator<OldMatchUser>() {
        @Override
        public OldMatchUser createFromParcel(Parcel in) {
            return new OldMatchUser(in);
        }

        @Override
        public OldMatchUser[] newArray(int size) {
            return new OldMatchUser[size];
        }
    };

    /**
     * The only value isBehalfAnchorPcSource accepts, matched case-sensitively.
     */
    private static final String BEHALF_ANCHOR = "behalf_anchor";

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getVideoCallSource() {
        return videoCallSource;
    }

    public void setVideoCallSource(String videoCallSource) {
        this.videoCallSource = videoCallSource;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public List<Integer> getProfileTags() {
        return profileTags;
    }

    public void setProfileTags(List<Integer> profileTags) {
        this.profileTags = profileTags;
    }

    public List<ProfileQuestion> getProfileQuestions() {
        return mProfileQuestions;
    }

    public void setProfileQuestions(List<ProfileQuestion> profileQuestions) {
        mProfileQuestions = profileQuestions;
    }

    public UserAvatarDecorator getUserAvatarDecorator() {
        return mUserAvatarDecorator;
    }

    public void setUserAvatarDecorator(UserAvatarDecorator userAvatarDecorator) {
        mUserAvatarDecorator = userAvatarDecorator;
    }

    public void setUserChatDecorator(UserChatDecorator userChatDecorator) {
        mUserChatDecorator = userChatDecorator;
    }

    @Override
    public List<String> getSpokenLanguages() {
        return mSpokenLanguages;
    }

    public void setSpokenLanguages(List<String> spokenLanguages) {
        mSpokenLanguages = spokenLanguages;
    }

    @Override
    public int getBanStatus() {
        return banStatus;
    }

    public void setBanStatus(int banStatus) {
        this.banStatus = banStatus;
    }

    @Override
    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    @Override
    public int getOfficialId() {
        return officialId;
    }

    public void setOfficialId(int officialId) {
        this.officialId = officialId;
    }

    public int getManageAppId() {
        return manageAppId;
    }

    public void setManageAppId(int manageAppId) {
        this.manageAppId = manageAppId;
    }

    @Override
    public int getZodiac() {
        return zodiac;
    }

    public void setZodiac(int zodiac) {
        this.zodiac = zodiac;
    }

    public long getUnionId() {
        return unionId;
    }

    // Falls back to uid when no union id is set
    public long getSafetyUid() {
        // With uid 42 and unionId 0 this returns 42; with unionId 7 it returns 7, whatever uid
        // holds.
        return unionId == 0 ? uid : unionId;
    }

    public void setUnionId(long unionId) {
        this.unionId = unionId;
    }

    /**
     * getUnlockConv and isUnlockConv read the same field.
     */
    public boolean getUnlockConv() {
        return unlockConv;
    }

    public boolean isUnlockConv() {
        return unlockConv;
    }

    public void setUnlockConv(boolean unlockConv) {
        this.unlockConv = unlockConv;
    }

    public int getUnlockConvType() {
        return unlockConvType;
    }

    public void setUnlockConvType(int unlockConvType) {
        this.unlockConvType = unlockConvType;
    }

    /**
     * getGroupPublicMatchUser and isGroupPublicMatchUser read the same field.
     */
    public boolean getGroupPublicMatchUser() {
        return groupPublicMatchUser;
    }

    public void setGroupPublicMatchUser(boolean groupPublicMatchUser) {
        this.groupPublicMatchUser = groupPublicMatchUser;
    }

    public boolean isAllowScreenRecording() {
        return allowScreenRecording;
    }

    public void setAllowScreenRecording(boolean allowScreenRecording) {
        this.allowScreenRecording = allowScreenRecording;
    }

    public Integer getPcGirlAgencyType() {
        return pcGirlAgencyType;
    }

    public void setPcGirlAgencyType(Integer pcGirlAgencyType) {
        this.pcGirlAgencyType = pcGirlAgencyType;
    }

    public String getPcGirlAgencyTypeToString() {
        // For example, null gives an empty string and 3 gives "3".
        return pcGirlAgencyType == null ? "" : String.valueOf(pcGirlAgencyType);
    }

    public boolean isGroupPublicMatchUser() {
        return groupPublicMatchUser;
    }

    @Override
    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public boolean getIsPrivateCallFee() {
        return isPrivateCallFee;
    }

    public void setIsPrivateCallFee(boolean isPrivateCallFee) {
        this.isPrivateCallFee = isPrivateCallFee;
    }

    public int getPrivateCallFeeWithDiscount(CallCouponTicket coupon) {
        // Passes the base fee, the isPrivateCallFee flag and the coupon to the shared
        // CallCouponHelper instance and returns its price. Only values go in, so this object's
        // fields stay unchanged.
        return CallCouponHelper.getInstance().calculatePrice(privateCallFee, isPrivateCallFee, coupon);
    }

    public Boolean getIsOldCrossUser() {
        return isOldCrossUser;
    }

    public void setIsOldCrossUser(Boolean oldCrossUser) {
        isOldCrossUser = oldCrossUser;
    }

    public boolean isMonkeyId() {
        // True only for appId 100 or 101.
        boolean isRewriteEndMes = appId == 100 || appId == 101;
        // Boolean.FALSE.equals keeps a null isOldCrossUser from throwing and treats null like
        // TRUE. For example, appId 100 with null gives true, appId 101 with FALSE gives false, and
        // appId 5 gives false whatever the flag.
        return isRewriteEndMes && !Boolean.FALSE.equals(getIsOldCrossUser());
    }

    public String getPublicMatchLiveId() {
        return publicMatchLiveId;
    }

    public void setPublicMatchLiveId(String publicMatchLiveId) {
        this.publicMatchLiveId = publicMatchLiveId;
    }

    public List<NearbyCardPicResponse> getUserPictureList() {
        return userPictureList;
    }

    public void setUserPictureList(List<NearbyCardPicResponse> userPictureList) {
        this.userPictureList = userPictureList;
    }

    public List<NearbyCardUser.NearbyUserPicture> getPicList() {
        // Builds a new list on each call, converting every response with
        // NearbyCardPicResponse.convert. A null userPictureList yields an empty list, never null.
        List<NearbyCardUser.NearbyUserPicture> picList = new ArrayList<>();
        if (userPictureList != null) {
            for (NearbyCardPicResponse response : userPictureList) {
                picList.add(NearbyCardPicResponse.convert(response));
            }

        }
        return picList;
    }

    /**
     * Builds a new NearbyCardUser from this user's fields. Online status goes over as the boolean
     * from isOnline, and the VIP flags are read straight from the fields.
     */
    public NearbyCardUser getNearbyUser() {
        NearbyCardUser currentUser = new NearbyCardUser();
        currentUser.setAvatar(getAvatar());
        currentUser.setMiniAvatar(getMiniAvatar());
        currentUser.setUid(getUid());
        currentUser.setFirstName(getFirstName());
        currentUser.setAge(getAge());
        currentUser.setGender(getGender());
        currentUser.setIntroduction(getIntroduction());
        currentUser.setCountry(getCountry());
        currentUser.setOnline(isOnline());
        currentUser.setRegion(getRegion());
        currentUser.setIsVip(isVip);
        currentUser.setIsVcp(isVcp);
        currentUser.setSVip(isSVip);
        currentUser.setVipNoAge(vipNoAge);
        // Without pictures, fall back to the avatar as the only picture
        if (getPicList().isEmpty() && !TextUtils.isEmpty(getAvatar())) {
            // The single picture uses the avatar as the full size image and the mini avatar as the
            // thumbnail. If the avatar is empty too, the else branch sets the empty converted
            // list.
            NearbyCardUser.NearbyUserPicture picture = new NearbyCardUser.NearbyUserPicture();
            picture.setFullsize(getAvatar());
            picture.setThumbnail(getMiniAvatar());
            List<NearbyCardUser.NearbyUserPicture> pictures = new ArrayList<>();
            pictures.add(picture);
            currentUser.setPicList(pictures);
        } else {
            // getPicList runs again here, so the responses are converted a second time into
            // another new list.
            currentUser.setPicList(getPicList());
        }
        currentUser.setTranslatorLanguage(getTranslatorLanguage());
        currentUser.setIsPcGirl(getIsPcGirl());
        currentUser.setVipIcon(getVipIcon());
        currentUser.setAppId(getAppId());
        currentUser.setAppName(getAppName());
        currentUser.setAppVersion(getAppVersion());
        currentUser.setUserAvatarDecorator(getUserAvatarDecorator());
        currentUser.setUserChatDecorator(getUserChatDecorator());
        currentUser.setProfileTags(getProfileTags());
        currentUser.setProfileQuestions(getProfileQuestions());
        currentUser.setEmotional(getEmotional());
        currentUser.setBanStatus(getBanStatus());
        currentUser.setNationCode(getNationCode());
        currentUser.setOfficialId(getOfficialId());
        currentUser.setMbxUid(getMbxUid());
        currentUser.setReceiveGiftList(getReceiveGiftList());
        currentUser.setSpokenLanguages(getSpokenLanguages());
        currentUser.setZodiac(getZodiac());
        currentUser.setPrivateCallFee(getPrivateCallFee());
        currentUser.setIsPrivateCallFee(getIsPrivateCallFee());
        currentUser.setOldCrossUser(getIsOldCrossUser());
        currentUser.setUnionId(getUnionId());
        currentUser.setPcGirlAgencyType(getPcGirlAgencyType());
        currentUser.setGroupPublicMatchUser(groupPublicMatchUser);
        currentUser.setPublicMatchLiveId(publicMatchLiveId);
        return currentUser;
    }

    /**
     * Builds a RelationUser from a different subset than getNearbyUser. It adds city, videoUrl,
     * manageAppId, disableFriendRequest and the country, region and city names, and copies online
     * as the raw int. It leaves out the VIP flags, emotional, privateCallFee and the chat
     * decorator.
     */
    public RelationUser getRelationUser() {
        RelationUser relationUser = new RelationUser();
        relationUser.setAvatar(getAvatar());
        relationUser.setMiniAvatar(getMiniAvatar());
        relationUser.setUid(getUid());
        relationUser.setFirstName(getFirstName());
        relationUser.setAge(getAge());
        relationUser.setGender(getGender());
        relationUser.setIntroduction(getIntroduction());
        relationUser.setCountry(getCountry());
        relationUser.setRegion(getRegion());
        relationUser.setCity(getCity());
        relationUser.setProfileQuestions(getProfileQuestions());
        relationUser.setProfileTags(getProfileTags());
        // Without pictures, fall back to the avatar as the only picture
        if (getPicList().isEmpty() && !TextUtils.isEmpty(getAvatar())) {
            // Same fallback as in getNearbyUser: with no converted pictures and a non-empty
            // avatar, the avatar and mini avatar form the only picture.
            NearbyCardUser.NearbyUserPicture picture = new NearbyCardUser.NearbyUserPicture();
            picture.setFullsize(getAvatar());
            picture.setThumbnail(getMiniAvatar());
            List<NearbyCardUser.NearbyUserPicture> pictures = new ArrayList<>();
            pictures.add(picture);
            relationUser.setPicList(pictures);
        } else {
            relationUser.setPicList(getPicList());
        }
        relationUser.setTranslatorLanguage(getTranslatorLanguage());
        relationUser.setIsPcGirl(getIsPcGirl());
        relationUser.setVideoUrl(getVideoUrl());
        relationUser.setOnline(getOnline());
        relationUser.setAppId(getAppId());
        relationUser.setAppName(getAppName());
        relationUser.setAppVersion(getAppVersion());
        relationUser.setUserAvatarDecorator(getUserAvatarDecorator());
        relationUser.setMbxUid(getMbxUid());
        relationUser.setBanStatus(getBanStatus());
        relationUser.setNationCode(getNationCode());
        relationUser.setOfficialId(getOfficialId());
        relationUser.setMReceiveGiftList(getReceiveGiftList());
        relationUser.setSpokenLanguages(getSpokenLanguages());
        relationUser.setZodiac(getZodiac());
        relationUser.setIsOldCrossUser(getIsOldCrossUser());
        relationUser.setManageAppId(getManageAppId());
        relationUser.setUnionId(getUnionId());
        relationUser.setPcGirlAgencyType(getPcGirlAgencyType());
        relationUser.setGroupPublicMatchUser(groupPublicMatchUser);
        relationUser.setPublicMatchLiveId(publicMatchLiveId);
        relationUser.setDisableFriendRequest(getDisableFriendRequest());
        relationUser.setCountryName(countryName);
        relationUser.setRegionName(regionName);
        relationUser.setCityName(cityName);
        return relationUser;
    }


}
