/*
 * Holds one user shown as a card in the nearby feed. It combines the columns stored in the
 * NEARBY_CARD_USER table with profile, VIP, media and match-room data filled in through setters. A
 * card restored from the table comes from the long row constructor; any other card starts from the
 * no-arg constructor and is filled field by field. The nested NearbyUserPicture turns each picture
 * entry into a MediaInfo for display, and convertMatchUser copies the profile part into a new
 * OldMatchUser. Hashing always uses uid, and equality uses uid when the compared card has type
 * type_card.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.modules.staggeredcard.data.user.UserPicture;
import com.quasaza.chacha.app.mvp.nearby.helper.GuideCardHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.pcgcard.MediaInfo;

import java.util.List;

public class NearbyCardUser extends AbstractUser implements Cloneable {
    /**
     * Value of type that marks an ordinary user card. equals compares by uid only when the other
     * card's type equals this value, and a card from the no-arg constructor keeps it until setType
     * changes it.
     */
    public static final int type_card = 0;

    // Columns of the NEARBY_CARD_USER table that only the stored card keeps.
    private Long id;
    private String instagramId;
    private String education;
    private String job;
    private String relationship;
    private double distance;
    private int insPicCount;
    private boolean isInsCountCorrect;
    private boolean isMatchNearby;
    private boolean vipNoDistance;
    private boolean needSlideDown;
    private int type;
    private long uid;
    private long unionId;
    private long currentUserId;
    private String mbxUid;
    private String avatar;// 头像
    private String miniAvatar;// 小图
    private String gender;// 性别
    private String nationCode;// 国籍
    private String firstName;// 名字
    private String vipIcon;
    private String appName;
    private String appVersion;
    private String birthday;
    private String country;
    private String city;
    private String region;
    private String introduction;
    private int age;
    private double lon;
    private double lat;
    private int money;
    private boolean isVip;
    private boolean isSVip;
    private boolean isVcp;
    private boolean vipNoAge;
    private String translatorLanguage;
    private boolean isPcGirl;
    /**
     * Boxed, so it can be null; convertMatchUser passes it on unchanged, null included.
     */
    private Integer pcGirlAgencyType;
    private int privateCallFee;
    private boolean isPrivateCallFee;
    private boolean isOnline;
    private long createAt;
    private long duration;
    private int appId;
    private int banStatus;
    private int officialId;
    /**
     * Capitalised, unlike the picture class's videoUrl; it is reached only through getVideoUrl,
     * setVideoUrl and the row constructor's VideoUrl argument.
     */
    private String VideoUrl;// 视频地址
    /**
     * Relationship code read by hasEmotional and getEmotionalStr: 1 and 2 have their own labels,
     * and any other value, including the default 0, reads as single.
     */
    private int emotional;
    private UserChatDecorator mUserChatDecorator;
    private UserAvatarDecorator mUserAvatarDecorator;
    private List<Integer> profileTags;
    private List<ProfileQuestion> mProfileQuestions;
    private List<String> spokenLanguages;
    private List<MediaInfo> mediaInfoList;
    /**
     * Raw picture entries from the card row; each can become a MediaInfo through
     * NearbyUserPicture.convertMedia. It is kept apart from mediaInfoList, videoList and
     * photoList, which this class only stores and returns.
     */
    private List<NearbyUserPicture> picList;
    private List<MediaInfo> videoList;
    private List<MediaInfo> photoList;
    private int unlockConvType;
    private int unlockPicPrice;
    private int unlockVideoPrice;
    private int zodiac;
    /**
     * Boxed so it can be null; isMonkeyId counts null the same as true, so only an explicit false
     * changes its result.
     */
    private Boolean isOldCrossUser;
    private String publicMatchLiveId;
    private boolean groupPublicMatchUser;
    private List<ReceiveGift> mReceiveGiftList;
    private int searchMsgCount;
    // Set only on the cards the nearby helpers insert locally (guide and party cards); never stored.
    private transient GuideCardHelper.GuideCardInfo guideCardInfo;
    /**
     * Like guideCardInfo, it is set only through its setter: neither the row constructor nor
     * convertMatchUser touches it, so a restored or converted card has it null.
     */
    private transient String partyPic;

    /**
     * Picture entry of a card: a non-empty videoUrl makes it a video, and otherwise fullsize or
     * the local resource_id supplies the image.
     */
    public static class NearbyUserPicture {
        private int pic_id;
        private int user_id;
        private int resource_id;
        private String fullsize;
        private String thumbnail;
        private String pic_index;
        private String pic_group_token;
        private String face_check_status;
        private String explicit_status;
        private String pic_token;
        private String created_at;
        private String updated_at;
        private String videoUrl;

        public NearbyUserPicture() {
        }

        /**
         * Builds a video-only entry, which convertMedia always turns into a type 2 MediaInfo.
         */
        public NearbyUserPicture(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Keeps only the full-size and thumbnail URLs of the UserPicture; ids, tokens, statuses
         * and videoUrl stay unset, so the result always converts as an image. An empty fullsize
         * falls through to resource_id, which is 0 here.
         */
        public static NearbyUserPicture convert(UserPicture o){
            NearbyUserPicture nearbyUserPicture = new NearbyUserPicture();
            nearbyUserPicture.setFullsize(o.getFullsize());
            nearbyUserPicture.setThumbnail(o.getThumbnail());
            return nearbyUserPicture;
        }

        /**
         * Picks one source in priority order: video URL, then full-size URL, then resource id. For
         * example, videoUrl "a.mp4" with fullsize "b.jpg" gives type 2, url "" and resId 0.
         * videoUrl null, fullsize "" and resource_id 7 gives type 1, url "" and resId 7.
         */
        public MediaInfo convertMedia(){
            int type = 1;
            String url = "";
            int resId = 0;
            String videoUrl = "";
            if(!TextUtils.isEmpty(this.videoUrl)){
                type = 2;
                videoUrl = this.videoUrl;
            }else{
                if(!TextUtils.isEmpty(fullsize)){
                    url = fullsize;
                }else{
                    resId = resource_id;
                }
            }
            // The sources not chosen keep their defaults ("" or 0), so the result never holds a
            // video URL together with a full-size URL or resource id; the thumbnail is passed in
            // every case.
            return new MediaInfo(url,thumbnail,resId,type,videoUrl,0,true);
        }

        public int getPic_id() {
            return pic_id;
        }

        public void setPic_id(int pic_id) {
            this.pic_id = pic_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getResource_id() {
            return resource_id;
        }

        public void setResource_id(int resource_id) {
            this.resource_id = resource_id;
        }

        public String getFullsize() {
            return fullsize;
        }

        public void setFullsize(String fullsize) {
            this.fullsize = fullsize;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getPic_index() {
            return pic_index;
        }

        public void setPic_index(String pic_index) {
            this.pic_index = pic_index;
        }

        public String getPic_group_token() {
            return pic_group_token;
        }

        public void setPic_group_token(String pic_group_token) {
            this.pic_group_token = pic_group_token;
        }

        public String getFace_check_status() {
            return face_check_status;
        }

        public void setFace_check_status(String face_check_status) {
            this.face_check_status = face_check_status;
        }

        public String getExplicit_status() {
            return explicit_status;
        }

        public void setExplicit_status(String explicit_status) {
            this.explicit_status = explicit_status;
        }

        public String getPic_token() {
            return pic_token;
        }

        public void setPic_token(String pic_token) {
            this.pic_token = pic_token;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * Builds a new OldMatchUser from the profile, VIP, decorator, tag, language and match-room
     * fields, passing the lists and decorators this card holds. Some fields are not carried over:
     * the row-only columns (id, education, job, relationship, distance, Instagram data), lat and
     * lon, online state, createAt, duration, unionId, picture and media lists, unlock prices and
     * the transient guide and party values.
     */
    public OldMatchUser convertMatchUser(){
        OldMatchUser matchUser = new OldMatchUser();
        matchUser.setUid(getUid());
        matchUser.setAvatar(getAvatar());
        matchUser.setMiniAvatar(getMiniAvatar());
        matchUser.setGender(getGender());
        matchUser.setFirstName(getFirstName());
        matchUser.setBirthday(getBirthday());
        matchUser.setCountry(getCountry());
        matchUser.setCity(getCity());
        matchUser.setMoney(getMoney());
        matchUser.setRegion(getRegion());
        matchUser.setIntroduction(getIntroduction());
        matchUser.setAge(getAge());
        matchUser.setIsVip(isVip);
        matchUser.setIsVcp(isVcp);
        matchUser.setIsSVip(isSVip);
        matchUser.setVipNoAge(vipNoAge);
        matchUser.setTranslatorLanguage(translatorLanguage);
        matchUser.setIsPcGirl(isPcGirl);
        matchUser.setPrivateCallFee(privateCallFee);
        matchUser.setIsPrivateCallFee(isPrivateCallFee);
        matchUser.setAppName(appName);
        matchUser.setAppVersion(appVersion);
        matchUser.setVideoUrl(getVideoUrl());
        matchUser.setVipIcon(getVipIcon());
        matchUser.setAppId(appId);
        matchUser.setUserChatDecorator(mUserChatDecorator);
        matchUser.setUserAvatarDecorator(mUserAvatarDecorator);
        matchUser.setProfileTags(profileTags);
        matchUser.setProfileQuestions(mProfileQuestions);
        matchUser.setEmotional(emotional);
        matchUser.setMbxUid(mbxUid);
        matchUser.setBanStatus(banStatus);
        matchUser.setNationCode(nationCode);
        matchUser.setOfficialId(officialId);
        matchUser.setReceiveGiftList(mReceiveGiftList);
        matchUser.setSpokenLanguages(spokenLanguages);
        matchUser.setZodiac(zodiac);
        matchUser.setUnlockConvType(unlockConvType);
        matchUser.setIsOldCrossUser(isOldCrossUser);
        matchUser.setPcGirlAgencyType(pcGirlAgencyType);
        matchUser.setGroupPublicMatchUser(groupPublicMatchUser);
        matchUser.setPublicMatchLiveId(publicMatchLiveId);
        return matchUser;
    }

    /**
     * Narrows the return type so callers get a NearbyCardUser without a cast; the copy itself
     * comes from super.clone(), which this class's Cloneable declaration allows.
     */
    @Override
    @NonNull
    public NearbyCardUser clone() throws CloneNotSupportedException {
        return (NearbyCardUser) super.clone();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnlockConvType() {
        return unlockConvType;
    }

    public void setUnlockConvType(int unlockConvType) {
        this.unlockConvType = unlockConvType;
    }

    @Override
    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public UserChatDecorator getUserChatDecorator() {
        return mUserChatDecorator;
    }

    public void setUserChatDecorator(UserChatDecorator userChatDecorator) {
        mUserChatDecorator = userChatDecorator;
    }

    public long getUnionId() {
        return unionId;
    }

    public void setUnionId(long unionId) {
        this.unionId = unionId;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public String getIntroduction() {
        return introduction;
    }

    @Override
    public int getAge() {
        return age;
    }

    @Override
    public int getZodiac() {
        return zodiac;
    }

    public List<ReceiveGift> getReceiveGiftList() {
        return mReceiveGiftList;
    }

    public void setReceiveGiftList(List<ReceiveGift> mReceiveGiftList) {
        this.mReceiveGiftList = mReceiveGiftList;
    }

    /**
     * isOnline() and getIsOnline() read the same field, and setOnline and setIsOnline both write
     * it, so either pair may be used.
     */
    public boolean isOnline() {
        return isOnline;
    }

    @Override
    public List<String> getSpokenLanguages() {
        return spokenLanguages;
    }

    public void setSpokenLanguages(List<String> spokenLanguages) {
        this.spokenLanguages = spokenLanguages;
    }

    @Override
    public int getBanStatus() {
        return banStatus;
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getRegion() {
        return region;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public int getMoney() {
        return money;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public boolean isSVip() {
        return isSVip;
    }

    public boolean getIsVcp() {
        return isVcp;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public boolean getIsPcGirl() {
        return isPcGirl;
    }

    public Integer getPcGirlAgencyType() {
        return pcGirlAgencyType;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public boolean isPrivateCallFee() {
        return isPrivateCallFee;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public long getCreateAt() {
        return createAt;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Reads the capitalised VideoUrl field, which is separate from the videoUrl of any
     * NearbyUserPicture in picList.
     */
    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public int getEmotional() {
        return emotional;
    }

    /**
     * True only for codes 1 and 2, the two values getEmotionalStr gives a non-single label; 0 or
     * any other code returns false.
     */
    public boolean hasEmotional() {
        return getEmotional() == 1 || getEmotional() == 2;
    }

    /**
     * Looks up the label through ResourceUtil on each call. For example, emotional 2 yields the
     * engaged string, while emotional 5 falls to the default and yields the single string,
     * matching hasEmotional returning false.
     */
    public String getEmotionalStr() {
        String emotionStr = "";
        switch (getEmotional()) {
            case 1:
                emotionStr = ResourceUtil.getString(R.string.emotional_status_in_relationship);
                break;
            case 2:
                emotionStr = ResourceUtil.getString(R.string.emotional_status_engaged);
                break;
            default:
                emotionStr = ResourceUtil.getString(R.string.emotional_status_single);
                break;
        }
        return emotionStr;
    }

    public List<Integer> getProfileTags() {
        return profileTags;
    }

    public List<ProfileQuestion> getProfileQuestions() {
        return mProfileQuestions;
    }

    /**
     * The display name is the first name alone, since the card has no other name field.
     */
    @Override
    public String getName() {
        return getFirstName();
    }

    /**
     * The NEARBY_CARD_USER row form used by NearbyCardUserDao.readEntity: columns 0 to 35 in
     * ordinal order.
     */
    public NearbyCardUser(Long id, long uid, String gender, String firstName, String avatar, String city,
            String birthday, String country, int money, String miniAvatar, String instagramId, String region, int age,
            String education, String job, String introduction, String relationship, double distance, double lon,
            double lat, boolean isOnline, int insPicCount, boolean isInsCountCorrect, boolean isMatchNearby,
            boolean vipNoDistance, boolean vipNoAge, boolean isVip, long createAt, String translatorLanguage,
            boolean isPcGirl, List<NearbyUserPicture> picList, int type, boolean needSlideDown, long currentUserId,
            String VideoUrl, String vipIcon) {
        // Only the fields named in the arguments are set here; all others keep their Java
        // defaults. emotional stays 0 (reads as single), appId stays 0 (so isMonkeyId is false),
        // isSVip stays false, and decorators, tags, questions and media lists stay null until
        // their setters run.
        this.id = id;
        this.uid = uid;
        this.gender = gender;
        this.firstName = firstName;
        this.avatar = avatar;
        this.city = city;
        this.birthday = birthday;
        this.country = country;
        this.money = money;
        this.miniAvatar = miniAvatar;
        this.instagramId = instagramId;
        this.region = region;
        this.age = age;
        this.education = education;
        this.job = job;
        this.introduction = introduction;
        this.relationship = relationship;
        this.distance = distance;
        this.lon = lon;
        this.lat = lat;
        this.isOnline = isOnline;
        this.insPicCount = insPicCount;
        this.isInsCountCorrect = isInsCountCorrect;
        this.isMatchNearby = isMatchNearby;
        this.vipNoDistance = vipNoDistance;
        this.vipNoAge = vipNoAge;
        this.isVip = isVip;
        this.createAt = createAt;
        this.translatorLanguage = translatorLanguage;
        this.isPcGirl = isPcGirl;
        this.picList = picList;
        this.type = type;
        this.needSlideDown = needSlideDown;
        this.currentUserId = currentUserId;
        this.VideoUrl = VideoUrl;
        this.vipIcon = vipIcon;
    }

    /**
     * Leaves every field at its default, including type 0 (type_card) and uid 0. Until setUid is
     * called, all such cards hash alike and compare equal to one another.
     */
    public NearbyCardUser() {
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setIsVcp(boolean isVcp) {
        this.isVcp = isVcp;
    }

    public void setSVip(boolean SVip) {
        isSVip = SVip;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public void setProfileQuestions(List<ProfileQuestion> profileQuestions) {
        mProfileQuestions = profileQuestions;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    /**
     * Writes the same field as setIsOnline.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setIsPcGirl(boolean isPcGirl) {
        this.isPcGirl = isPcGirl;
    }

    public void setPcGirlAgencyType(Integer pcGirlAgencyType) {
        this.pcGirlAgencyType = pcGirlAgencyType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setIsPrivateCallFee(boolean isPrivateCallFee) {
        this.isPrivateCallFee = isPrivateCallFee;
    }

    public void setOfficialId(int officialId) {
        this.officialId = officialId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setEmotional(int emotional) {
        this.emotional = emotional;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * True when appId is 100 or 101 and isOldCrossUser is not an explicit false;
     * Boolean.FALSE.equals keeps a null flag from being unboxed. For example, appId 101 with the
     * flag null gives true, appId 101 with false gives false, and appId 5 gives false whatever the
     * flag.
     */
    public boolean isMonkeyId() {
        return (appId == 100 || appId == 101) && !Boolean.FALSE.equals(getOldCrossUser());
    }

    public Boolean getOldCrossUser() {
        return isOldCrossUser;
    }

    public void setOldCrossUser(Boolean oldCrossUser) {
        isOldCrossUser = oldCrossUser;
    }

    public void setZodiac(int zodiac) {
        this.zodiac = zodiac;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    public void setBanStatus(int banStatus) {
        this.banStatus = banStatus;
    }

    public List<NearbyUserPicture> getPicList() {
        return picList;
    }

    public void setPicList(List<NearbyUserPicture> picList) {
        this.picList = picList;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    @Override
    public int getOfficialId() {
        return officialId;
    }

    public String getPublicMatchLiveId() {
        return publicMatchLiveId;
    }

    public void setPublicMatchLiveId(String publicMatchLiveId) {
        this.publicMatchLiveId = publicMatchLiveId;
    }

    public boolean isGroupPublicMatchUser() {
        return groupPublicMatchUser;
    }

    public void setGroupPublicMatchUser(boolean groupPublicMatchUser) {
        this.groupPublicMatchUser = groupPublicMatchUser;
    }

    /**
     * Needs both the group match flag and a non-empty live id; a null or "" publicMatchLiveId
     * makes it false even when the flag is set.
     */
    public boolean isLivePublicRoom() {
        return groupPublicMatchUser && !TextUtils.isEmpty(publicMatchLiveId);
    }

    public void setProfileTags(List<Integer> profileTags) {
        this.profileTags = profileTags;
    }

    public List<MediaInfo> getMediaInfoList() {
        return mediaInfoList;
    }

    public void setMediaInfoList(List<MediaInfo> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
    }

    public int getUnlockPicPrice() {
        return unlockPicPrice;
    }

    public void setUnlockPicPrice(int unlockPicPrice) {
        this.unlockPicPrice = unlockPicPrice;
    }

    public int getUnlockVideoPrice() {
        return unlockVideoPrice;
    }

    public void setUnlockVideoPrice(int unlockVideoPrice) {
        this.unlockVideoPrice = unlockVideoPrice;
    }

    public List<MediaInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<MediaInfo> videoList) {
        this.videoList = videoList;
    }

    public UserAvatarDecorator getUserAvatarDecorator() {
        return mUserAvatarDecorator;
    }

    public void setUserAvatarDecorator(UserAvatarDecorator userAvatarDecorator) {
        mUserAvatarDecorator = userAvatarDecorator;
    }

    public int getSearchMsgCount() {
        return searchMsgCount;
    }

    public void setSearchMsgCount(int searchMsgCount) {
        this.searchMsgCount = searchMsgCount;
    }

    public List<MediaInfo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<MediaInfo> photoList) {
        this.photoList = photoList;
    }

    /**
     * The same instance is equal at once, and anything that is not a NearbyCardUser, null
     * included, is not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NearbyCardUser)) {
            return false;
        }
        NearbyCardUser other = (NearbyCardUser) o;
        // Only the argument's type is checked. When it is type_card (0), the two cards match on
        // uid alone, so two separately built cards for uid 42 are equal. For any other type, only
        // the same instance is equal.
        if (other.getType() == type_card) {
            return uid == other.uid;
        }
        return this == o;
     }

    /**
     * Hashes uid alone, so cards that equals matches by uid always share a hash, and a card equal
     * only to itself still hashes consistently.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }
    /**
     * Row key in NEARBY_CARD_USER; it stays null on cards from the no-arg constructor until setId
     * is called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getInsPicCount() {
        return insPicCount;
    }

    public void setInsPicCount(int insPicCount) {
        this.insPicCount = insPicCount;
    }

    public boolean getIsInsCountCorrect() {
        return isInsCountCorrect;
    }

    public void setIsInsCountCorrect(boolean isInsCountCorrect) {
        this.isInsCountCorrect = isInsCountCorrect;
    }

    public boolean getIsMatchNearby() {
        return isMatchNearby;
    }

    public void setIsMatchNearby(boolean isMatchNearby) {
        this.isMatchNearby = isMatchNearby;
    }

    public boolean getVipNoDistance() {
        return vipNoDistance;
    }

    public void setVipNoDistance(boolean vipNoDistance) {
        this.vipNoDistance = vipNoDistance;
    }

    public boolean getNeedSlideDown() {
        return needSlideDown;
    }

    public void setNeedSlideDown(boolean needSlideDown) {
        this.needSlideDown = needSlideDown;
    }


    /**
     * Neither the row constructor nor convertMatchUser sets this value, so a restored or converted
     * card returns null here.
     */
    public GuideCardHelper.GuideCardInfo getGuideCardInfo() {
        return guideCardInfo;
    }

    public void setGuideCardInfo(GuideCardHelper.GuideCardInfo guideCardInfo) {
        this.guideCardInfo = guideCardInfo;
    }

    public String getPartyPic() {
        return partyPic;
    }

    public void setPartyPic(String partyPic) {
        this.partyPic = partyPic;
    }
}
