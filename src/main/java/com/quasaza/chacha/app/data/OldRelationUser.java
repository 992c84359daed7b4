package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The other user of a conversation in the older conversation form (before conversations were
 * stored as Conversation rows): the profile shown in the chat, and the chat's own state - when it
 * was last cleared, whether it is muted, its session and its room.
 */
public class OldRelationUser extends AbstractUser implements Parcelable {
    private long uid;
    private long currentUserId;
    private String firstName;
    private String name;
    private String avatar;
    private String miniAvatar;
    private String gender;
    private String birthday;
    private int zodiac;
    private String city;
    private String cityName;
    private String country;
    private String countryName;
    private String region;
    private String regionName;
    private String nationCode;
    private int appId;
    private String appVersion;
    private int banStatus;
    private int officialId;
    private long lastDeletedAt;
    private boolean isMute;
    private String session;
    private String roomId;
    private List<String> spokenLanguages = new ArrayList<>();

    public OldRelationUser() {
    }

    protected OldRelationUser(Parcel in) {
        uid = in.readLong();
        currentUserId = in.readLong();
        firstName = in.readString();
        name = in.readString();
        avatar = in.readString();
        miniAvatar = in.readString();
        gender = in.readString();
        birthday = in.readString();
        zodiac = in.readInt();
        city = in.readString();
        cityName = in.readString();
        country = in.readString();
        countryName = in.readString();
        region = in.readString();
        regionName = in.readString();
        nationCode = in.readString();
        appId = in.readInt();
        appVersion = in.readString();
        banStatus = in.readInt();
        officialId = in.readInt();
        lastDeletedAt = in.readLong();
        isMute = in.readByte() != 0;
        session = in.readString();
        roomId = in.readString();
        in.readStringList(spokenLanguages);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(currentUserId);
        dest.writeString(firstName);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(miniAvatar);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeInt(zodiac);
        dest.writeString(city);
        dest.writeString(cityName);
        dest.writeString(country);
        dest.writeString(countryName);
        dest.writeString(region);
        dest.writeString(regionName);
        dest.writeString(nationCode);
        dest.writeInt(appId);
        dest.writeString(appVersion);
        dest.writeInt(banStatus);
        dest.writeInt(officialId);
        dest.writeLong(lastDeletedAt);
        dest.writeByte((byte) (isMute ? 1 : 0));
        dest.writeString(session);
        dest.writeString(roomId);
        dest.writeStringList(spokenLanguages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OldRelationUser> CREATOR = new Creator<OldRelationUser>() {
        @Override
        public OldRelationUser createFromParcel(Parcel in) {
            return new OldRelationUser(in);
        }

        @Override
        public OldRelationUser[] newArray(int size) {
            return new OldRelationUser[size];
        }
    };

    @Override
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public int getZodiac() {
        return zodiac;
    }

    public void setZodiac(int zodiac) {
        this.zodiac = zodiac;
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
    public String getRegion() {
        return region;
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

    @Override
    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    @Override
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public int getBanStatus() {
        return banStatus;
    }

    public void setBanStatus(int banStatus) {
        this.banStatus = banStatus;
    }

    @Override
    public int getOfficialId() {
        return officialId;
    }

    public void setOfficialId(int officialId) {
        this.officialId = officialId;
    }

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    public void setLastDeletedAt(long lastDeletedAt) {
        this.lastDeletedAt = lastDeletedAt;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    /** Same field as setIsMute. */
    public void setMute(boolean mute) {
        this.isMute = mute;
    }

    /** The signed-in user this conversation belongs to. */
    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public List<String> getSpokenLanguages() {
        return spokenLanguages;
    }

    public void setSpokenLanguages(List<String> spokenLanguages) {
        this.spokenLanguages = spokenLanguages == null ? new ArrayList<>() : spokenLanguages;
    }

    @Override
    public String toString() {
        return "OldRelationUser{uid=" + uid + ", firstName='" + firstName + "', lastDeletedAt=" + lastDeletedAt
                + ", isMute=" + isMute + ", session='" + session + "', roomId='" + roomId + "'}";
    }
}
