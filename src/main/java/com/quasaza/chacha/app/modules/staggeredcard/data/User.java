package com.quasaza.chacha.app.modules.staggeredcard.data;

import com.quasaza.chacha.app.data.LabelInfo;
import com.quasaza.chacha.app.data.UserPicture;

import java.util.List;

/**
 * A row of the USER table that UserDao maps: one user's profile as the card wall shows it, with
 * its pictures and labels, and when it was last opened (accessTime) and refreshed (refTime).
 */
public class User {
    private Long id;
    private String firstName;
    private String birthday;
    private String city;
    private String region;
    private String nation;
    private String introduction;
    private String education;
    private String job;
    private String nationCode;
    private int appId;
    private String translatorLanguage;
    private String gender;
    private int age;
    private boolean vipNoAge;
    private boolean vipNoDistance;
    private boolean isVip;
    private String appName;
    private String icon;
    private String realBirthday;
    private int realAge;
    private String imUid;
    private String pcGirlState;
    private int privateCallFee;
    private boolean supportTalentCall;
    private String instagramPictureCount;
    private String appVersion;
    private boolean isFg;
    private String deviceType;
    private boolean unlockConv;
    private String totalScore;
    private String videoUrl;
    private boolean isFd;
    private boolean onlineCheck;
    private List<UserPicture> pictureList;
    private List<LabelInfo> labels;
    private String miniAvatar;
    private boolean isLike;
    private long accessTime;
    private long refTime;

    public User(Long id, String firstName, String birthday, String city, String region, String nation, String introduction, String education, String job, String nationCode, int appId, String translatorLanguage, String gender, int age, boolean vipNoAge, boolean vipNoDistance, boolean isVip, String appName, String icon, String realBirthday, int realAge, String imUid, String pcGirlState, int privateCallFee, boolean supportTalentCall, String instagramPictureCount, String appVersion, boolean isFg, String deviceType, boolean unlockConv, String totalScore, String videoUrl, boolean isFd, boolean onlineCheck, List<UserPicture> pictureList, List<LabelInfo> labels, String miniAvatar, boolean isLike, long accessTime, long refTime) {
        this.id = id;
        this.firstName = firstName;
        this.birthday = birthday;
        this.city = city;
        this.region = region;
        this.nation = nation;
        this.introduction = introduction;
        this.education = education;
        this.job = job;
        this.nationCode = nationCode;
        this.appId = appId;
        this.translatorLanguage = translatorLanguage;
        this.gender = gender;
        this.age = age;
        this.vipNoAge = vipNoAge;
        this.vipNoDistance = vipNoDistance;
        this.isVip = isVip;
        this.appName = appName;
        this.icon = icon;
        this.realBirthday = realBirthday;
        this.realAge = realAge;
        this.imUid = imUid;
        this.pcGirlState = pcGirlState;
        this.privateCallFee = privateCallFee;
        this.supportTalentCall = supportTalentCall;
        this.instagramPictureCount = instagramPictureCount;
        this.appVersion = appVersion;
        this.isFg = isFg;
        this.deviceType = deviceType;
        this.unlockConv = unlockConv;
        this.totalScore = totalScore;
        this.videoUrl = videoUrl;
        this.isFd = isFd;
        this.onlineCheck = onlineCheck;
        this.pictureList = pictureList;
        this.labels = labels;
        this.miniAvatar = miniAvatar;
        this.isLike = isLike;
        this.accessTime = accessTime;
        this.refTime = refTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getTranslatorLanguage() {
        return translatorLanguage;
    }

    public void setTranslatorLanguage(String translatorLanguage) {
        this.translatorLanguage = translatorLanguage;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean getVipNoAge() {
        return vipNoAge;
    }

    public void setVipNoAge(boolean vipNoAge) {
        this.vipNoAge = vipNoAge;
    }

    public boolean getVipNoDistance() {
        return vipNoDistance;
    }

    public void setVipNoDistance(boolean vipNoDistance) {
        this.vipNoDistance = vipNoDistance;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRealBirthday() {
        return realBirthday;
    }

    public void setRealBirthday(String realBirthday) {
        this.realBirthday = realBirthday;
    }

    public int getRealAge() {
        return realAge;
    }

    public void setRealAge(int realAge) {
        this.realAge = realAge;
    }

    public String getImUid() {
        return imUid;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public String getPcGirlState() {
        return pcGirlState;
    }

    public void setPcGirlState(String pcGirlState) {
        this.pcGirlState = pcGirlState;
    }

    public int getPrivateCallFee() {
        return privateCallFee;
    }

    public void setPrivateCallFee(int privateCallFee) {
        this.privateCallFee = privateCallFee;
    }

    public boolean getSupportTalentCall() {
        return supportTalentCall;
    }

    public void setSupportTalentCall(boolean supportTalentCall) {
        this.supportTalentCall = supportTalentCall;
    }

    public String getInstagramPictureCount() {
        return instagramPictureCount;
    }

    public void setInstagramPictureCount(String instagramPictureCount) {
        this.instagramPictureCount = instagramPictureCount;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean getIsFg() {
        return isFg;
    }

    public void setIsFg(boolean isFg) {
        this.isFg = isFg;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean getUnlockConv() {
        return unlockConv;
    }

    public void setUnlockConv(boolean unlockConv) {
        this.unlockConv = unlockConv;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean getIsFd() {
        return isFd;
    }

    public void setIsFd(boolean isFd) {
        this.isFd = isFd;
    }

    public boolean getOnlineCheck() {
        return onlineCheck;
    }

    public void setOnlineCheck(boolean onlineCheck) {
        this.onlineCheck = onlineCheck;
    }

    public List<UserPicture> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<UserPicture> pictureList) {
        this.pictureList = pictureList;
    }

    public List<LabelInfo> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelInfo> labels) {
        this.labels = labels;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public long getRefTime() {
        return refTime;
    }

    public void setRefTime(long refTime) {
        this.refTime = refTime;
    }
}
