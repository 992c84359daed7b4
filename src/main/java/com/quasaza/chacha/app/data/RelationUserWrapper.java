/*
 * Presents one relation user through AbstractUser, backed by either an OldRelationUser or a
 * RelationUser depending on which constructor built it. Getters that branch on mIsOldRelationUser
 * read from the matching object. When the old type lacks a field, they return a fixed default such
 * as 0, false, -1, an empty string or an empty list. getDeviceType and getShowHeart skip the flag
 * and always read the RelationUser. The wrapper parcels both references and the flag, so it can be
 * rebuilt in the same state.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RelationUserWrapper extends AbstractUser implements Parcelable {
    /**
     * Set only by the constructors. setRelationUser does not change it, so giving a RelationUser
     * to a wrapper built from an old user leaves the branching getters reading the old user.
     */
    private boolean mIsOldRelationUser;
    private OldRelationUser mOldRelationUser;
    private RelationUser mRelationUser;

    @Deprecated
    public RelationUserWrapper(OldRelationUser oldRelationUser) {
        this.mOldRelationUser = oldRelationUser;
        this.mIsOldRelationUser = true;
    }

    public RelationUserWrapper(RelationUser relationUser) {
        this.mRelationUser = relationUser;
        this.mIsOldRelationUser = false;
    }

    public OldRelationUser getOldRelationUser() {
        return mOldRelationUser;
    }

    public RelationUser getRelationUser() {
        return mRelationUser;
    }

    public boolean isOldRelationUser() {
        return mIsOldRelationUser;
    }

    /**
     * Old users report a fee of 0, and isPcGirl reports false for them.
     */
    public int getPrivateFee() {
        return mIsOldRelationUser ? 0 : mRelationUser.getPrivateCallFee();
    }

    public boolean isPcGirl() {
        return mIsOldRelationUser ? false : mRelationUser.getIsPcGirl();
    }

    @Override
    public int getAppId() {
        return mIsOldRelationUser ? mOldRelationUser.getAppId() : mRelationUser.getAppId();
    }

    @Override
    public String getAppVersion() {
        return mIsOldRelationUser ? mOldRelationUser.getAppVersion() : mRelationUser.getAppVersion();
    }

    @Override
    public int getOfficialId() {
        return mIsOldRelationUser ? 0 : mRelationUser.getOfficialId();
    }

    @Override
    public String getCountry() {
        return mIsOldRelationUser ? mOldRelationUser.getCountry() : mRelationUser.getCountry();
    }

    @Override
    public String getCity() {
        return mIsOldRelationUser? mOldRelationUser.getCity() : mRelationUser.getCity();
    }

    @Override
    public String getRegion() {
        return mIsOldRelationUser ? "" : mRelationUser.getRegion();
    }

    @Override
    public String getName() {
        // Reversed from most getters: only old users supply a name, and new users always get an
        // empty string.
        return mIsOldRelationUser ? mOldRelationUser.getName() : "";
    }

    @Override
    public String getFirstName() {
        return mIsOldRelationUser ? mOldRelationUser.getFirstName() : mRelationUser.getFirstName();
    }

    @Override
    public long getUid() {
        return mIsOldRelationUser ? mOldRelationUser.getUid() : mRelationUser.getUid();
    }

    @Override
    public String getGender() {
        return mIsOldRelationUser ? mOldRelationUser.getGender() : mRelationUser.getGender();
    }

    /**
     * Requires mRelationUser to be set, because the flag is not checked. A wrapper built from an
     * OldRelationUser needs setRelationUser first.
     */
    public String getDeviceType() {
        return mRelationUser.getDeviceType();
    }

    @Override
    public int getBanStatus() {
        return mIsOldRelationUser ? mOldRelationUser.getBanStatus() : mRelationUser.getBanStatus();
    }

    @Override
    public String getNationCode() {
        return mIsOldRelationUser ? mOldRelationUser.getNationCode() : mRelationUser.getNationCode();
    }

    public String getAvatar() {
        return mIsOldRelationUser ? mOldRelationUser.getAvatar() : mRelationUser.getAvatar();
    }

    public String getMiniAvatar() {
        return mIsOldRelationUser ? mOldRelationUser.getMiniAvatar() : mRelationUser.getMiniAvatar();
    }

    public String getRegionName() {
        return mIsOldRelationUser ? mOldRelationUser.getRegionName() : mRelationUser.getRegionName();
    }

    @Override
    public List<String> getSpokenLanguages() {
        // Old users get a fresh empty list on each call.
        return mIsOldRelationUser ? new ArrayList<>() : mRelationUser.getSpokenLanguages();
    }

    @Override
    public String getBirthday() {
        return mIsOldRelationUser ? mOldRelationUser.getBirthday() : mRelationUser.getBirthday();
    }

    @Override
    public int getZodiac() {
        return mIsOldRelationUser ? 0 : mRelationUser.getZodiac();
    }

    public String getCountryName() {
        return mIsOldRelationUser ? mOldRelationUser.getCountryName() : mRelationUser.getCountryName();
    }

    public String getCityName() {
        return mIsOldRelationUser ? mOldRelationUser.getCityName() : mRelationUser.getCityName();
    }

    public String getTranslatorLanguage() {
        return mIsOldRelationUser ? "" : mRelationUser.getTranslatorLanguage();
    }

    public String getIntroduction() {
        return mIsOldRelationUser ? "" : mRelationUser.getIntroduction();
    }

    public long getSafetyUid() {
        // Old users have no separate safety uid, so their plain uid is returned.
        return mIsOldRelationUser ? mOldRelationUser.getUid() : mRelationUser.getSafetyUid();
    }

    public int getManageAppId() {
        // Old users report -1 here, unlike the 0 default that getOfficialId and getZodiac use.
        return mIsOldRelationUser ? -1 : mRelationUser.getManageAppId();
    }

    public boolean isVipNoAge() {
        return mIsOldRelationUser ? false : mRelationUser.getVipNoAge();
    }

    public void setRelationUser(RelationUser relationUser) {
        this.mRelationUser = relationUser;
    }

    /**
     * Like getDeviceType, this reads mRelationUser directly and needs it to be set.
     */
    public boolean getShowHeart() {
        return mRelationUser.isShowHeart();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both references are written even when one is null. The parcel constructor must read them
        // in this order: old user, new user, then the flag byte.
        dest.writeParcelable(this.mOldRelationUser, flags);
        dest.writeParcelable(this.mRelationUser, flags);
        dest.writeByte(this.mIsOldRelationUser ? (byte) 1 : (byte) 0);
    }

    protected RelationUserWrapper(Parcel in) {
        // Each concrete type's class loader is passed so its Parcelable creator can be found when
        // unparcelling.
        this.mOldRelationUser = in.readParcelable(OldRelationUser.class.getClassLoader());
        this.mRelationUser = in.readParcelable(RelationUser.class.getClassLoader());
        this.mIsOldRelationUser = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RelationUserWrapper> CREATOR = new Parcelable.Creator<RelationUserWrapper>() {
        @Override
        public RelationUserWrapper createFromParcel(Parcel source) {
            return new RelationUserWrapper(source);
        }

        @Override
        public RelationUserWrapper[] newArray(int size) {
            return new RelationUserWrapper[size];
        }
    };
}
