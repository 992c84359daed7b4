/*
 * Wraps one of three user records so they can be handled through the shared AbstractUser type,
 * passed between Android components as a Parcelable and sorted by uid. Each constructor fills one
 * or two of the three source fields, and the rest stay null. Most getters check the sources in a
 * fixed order and read the combined conversation through getRelationUser(). A few getters read
 * only the old match user and return a fixed fallback when it is absent. Parcelling writes and
 * reads the three sources in one fixed order so that any combination of set and null fields
 * survives the trip.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Presents one of several backing sources as an AbstractUser. Shared fields read from
 * mCombinedConversationWrapper when it is set, else from mOldMatchUser, else from
 * relationUserWrapper.
 */
public class OtherUserWrapper extends AbstractUser implements Parcelable, Comparable<OtherUserWrapper> {
    /**
     * Description:老接口
     */
    private OldMatchUser mOldMatchUser;
    /**
     * Description:新接口
     */
    private CombinedConversationWrapper mCombinedConversationWrapper;

    /**
     * 新匹配接口
     */
    private RelationUserWrapper relationUserWrapper;

    /**
     * With both arguments set, most getters read the conversation, and the old user is used only
     * by getAge, getIntroduction, isNoVipAge and getSafetyUid.
     */
    public OtherUserWrapper(@NonNull OldMatchUser oldMatchUser, @Nullable CombinedConversationWrapper combinedConversation) {
        this.mOldMatchUser = oldMatchUser;
        this.mCombinedConversationWrapper = combinedConversation;
    }

    /**
     * Only the conversation is set, so getAge returns -1, getIntroduction "" and isNoVipAge false.
     */
    public OtherUserWrapper(@NonNull CombinedConversationWrapper mCombinedConversationWrapper) {
        this.mCombinedConversationWrapper = mCombinedConversationWrapper;
    }

    /**
     * Only the relation user is set, and every multi-source getter falls through to it.
     */
    public OtherUserWrapper(RelationUserWrapper relationUserWrapper) {
        this.relationUserWrapper = relationUserWrapper;
    }

    /**
     * Reads back in exactly the order writeToParcel writes: old user, conversation, relation user.
     * A null field was written as a null marker and comes back as null.
     */
    protected OtherUserWrapper(Parcel in) {
        mOldMatchUser = in.readParcelable(OldMatchUser.class.getClassLoader());
        mCombinedConversationWrapper = in.readParcelable(CombinedConversationWrapper.class.getClassLoader());
        relationUserWrapper = in.readParcelable(RelationUserWrapper.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild wrappers and arrays of them from a Parcel.
     */
    public static final Creator<OtherUserWrapper> CREATOR = new Creator<OtherUserWrapper>() {
        @Override
        public OtherUserWrapper createFromParcel(Parcel in) {
            return new OtherUserWrapper(in);
        }

        @Override
        public OtherUserWrapper[] newArray(int size) {
            return new OtherUserWrapper[size];
        }
    };

    /**
     * Reads the conversation through its relation user first, then the old user, then the relation
     * wrapper. The same nested conditional is repeated in the other shared getters below.
     */
    @Override
    public long getUid() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getUid()
                : mOldMatchUser != null ? mOldMatchUser.getUid() : relationUserWrapper.getUid();
    }

    @Override
    public int getOfficialId() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getOfficialId()
                : mOldMatchUser != null ? mOldMatchUser.getOfficialId() : relationUserWrapper.getOfficialId();
    }

    @Override
    public int getAppId() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getAppId()
                : mOldMatchUser != null ? mOldMatchUser.getAppId() : relationUserWrapper.getAppId();
    }

    @Override
    public String getAppVersion() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getAppVersion()
                : mOldMatchUser != null ? mOldMatchUser.getAppVersion() : relationUserWrapper.getAppVersion();
    }

    @Override
    public String getName() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getName()
                : mOldMatchUser != null ? mOldMatchUser.getName() : relationUserWrapper.getName();
    }

    public String getAvatar() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getAvatar()
                : mOldMatchUser != null ? mOldMatchUser.getAvatar() : relationUserWrapper.getAvatar();
    }

    public String getMiniAvatar() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getMiniAvatar()
                : mOldMatchUser != null ? mOldMatchUser.getMiniAvatar() : relationUserWrapper.getMiniAvatar();
    }

    @Override
    public String getGender() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getGender()
                : mOldMatchUser != null ? mOldMatchUser.getGender() : relationUserWrapper.getGender();
    }

    @Deprecated
    public String getGenderString() {
        if ("F".equals(getGender())) {
            return "";
        } else {
            return "";
        }
    }

    @Override
    public String getFirstName() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getFirstName()
                : mOldMatchUser != null ? mOldMatchUser.getFirstName() : relationUserWrapper.getFirstName();
    }

    @Override
    public int getZodiac() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getZodiac()
                : mOldMatchUser != null ? mOldMatchUser.getZodiac() : relationUserWrapper.getZodiac();
    }

    /**
     * Only the old match user supplies an age; -1 means no age is available, so callers must treat
     * negative values as unknown.
     */
    @Override
    public int getAge() {
        return mOldMatchUser != null ? mOldMatchUser.getAge() : -1;
    }

    @Override
    public String getBirthday() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getBirthday()
                : mOldMatchUser != null ? mOldMatchUser.getBirthday() : relationUserWrapper.getBirthday();
    }

    @Override
    public int getBanStatus() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getBanStatus()
                : mOldMatchUser != null ? mOldMatchUser.getBanStatus() : relationUserWrapper.getBanStatus();
    }

    /**
     * Exact, case-sensitive match on uppercase "F"; a lowercase "f" gives false here and in
     * isMale.
     */
    @Override
    public boolean isFemale() {
        return getGender().equals("F");
    }

    @Override
    public boolean isMale() {
        return getGender().equals("M");
    }

    /**
     * An empty string, not null, when there is no old match user.
     */
    public String getIntroduction() {
        return mOldMatchUser != null ? mOldMatchUser.getIntroduction() : "";
    }

    public String getCityName() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getCityName()
                : mOldMatchUser != null ? mOldMatchUser.getCityName() : relationUserWrapper.getCityName();
    }

    @Override
    public String getCity() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getCity()
                : mOldMatchUser != null ? mOldMatchUser.getCity() : relationUserWrapper.getCity();
    }

    public String getCountryName() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getCountryName()
                : mOldMatchUser != null ? mOldMatchUser.getCountryName() : relationUserWrapper.getCountryName();
    }

    @Override
    public String getCountry() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getCountry()
                : mOldMatchUser != null ? mOldMatchUser.getCountry() : relationUserWrapper.getCountry();
    }

    /**
     * Gives the literal "none" for a null or empty country, so a country of "" becomes "none",
     * while "US" is returned unchanged.
     */
    public String getCommonParamCountry() {
        return TextUtils.isEmpty(getCountry()) ? "none" : getCountry();
    }

    /**
     * Only an exact "F" maps to "f"; "M", null, or any other value maps to "m".
     */
    public String getCommonParamGender() {
        return "F".equals(getGender()) ? "f" : "m";
    }

    @Override
    public String getNationCode() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getNationCode()
                : mOldMatchUser != null ? mOldMatchUser.getNationCode() : relationUserWrapper.getNationCode();
    }

    /**
     * Lower-cases the country and replaces spaces and apostrophes with underscores, so "Cote
     * d'Ivoire" becomes "cote_d_ivoire" and an empty country gives "".
     */
    private String getCountryString() {
        return TextUtils.isEmpty(getCountry()) ? ""
                : getCountry().toLowerCase().replace(" ", "_").replace("'", "_");
    }

    @Override
    public String getRegion() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getRegion()
                : mOldMatchUser != null ? mOldMatchUser.getRegion() : relationUserWrapper.getRegion();
    }

    /**
     * The old user exposes this flag as getIsPcGirl, while the other two sources use isPcGirl.
     */
    public boolean isPcGirl() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().isPcGirl()
                : mOldMatchUser != null ? mOldMatchUser.getIsPcGirl() : relationUserWrapper.isPcGirl();
    }

    /**
     * 是否无VIP年龄
     */
    public boolean isNoVipAge() {
        // Only the old match user carries this flag; the other sources always give false.
        if (mOldMatchUser != null) {
            return mOldMatchUser.getVipNoAge();
        }
        return false;
    }

    /**
     * 语言列表
     */
    @Override
    public List<String> getSpokenLanguages() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getSpokenLanguages()
                : mOldMatchUser != null ? mOldMatchUser.getSpokenLanguages() : relationUserWrapper.getSpokenLanguages();
    }

    /**
     * 翻译语言
     */
    public String getTranslatorLanguage() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getTranslatorLanguage()
                : mOldMatchUser != null ? mOldMatchUser.getTranslatorLanguage() : relationUserWrapper.getTranslatorLanguage();
    }

    public String getRegionName() {
        return mCombinedConversationWrapper != null
                ? mCombinedConversationWrapper.getRelationUser().getRegionName()
                : mOldMatchUser != null ? mOldMatchUser.getRegionName() : relationUserWrapper.getRegionName();
    }

    public long getSafetyUid() {
        // Unlike the other getters, the old user takes precedence here. Returns 0 when no source
        // is set.
        if (mOldMatchUser != null) {
            return mOldMatchUser.getSafetyUid();
        } else if (mCombinedConversationWrapper != null)
            return mCombinedConversationWrapper.getRelationUser().getSafetyUid();
        else if (relationUserWrapper != null)
            return relationUserWrapper.getSafetyUid();
        return 0;
    }

    /**
     * Shows only the uid, read through getUid and therefore through the same source order.
     */
    @Override
    public String toString() {
        return "OtherUserWrapper{" +
                "id=" + getUid() +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must stay the same as the read order in the Parcel constructor, or
     * fields land in the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mOldMatchUser, flags);
        dest.writeParcelable(mCombinedConversationWrapper, flags);
        dest.writeParcelable(relationUserWrapper, flags);
    }

    @Nullable
    public CombinedConversationWrapper getCombinedConversationWrapper() {
        return mCombinedConversationWrapper;
    }

    @Nullable
    public OldMatchUser getOldMatchUser() {
        return mOldMatchUser;
    }

    @Nullable
    public RelationUserWrapper getRelationUserWrapper() {
        return relationUserWrapper;
    }

    /**
     * Orders wrappers by uid, ascending.
     */
    @Override
    public int compareTo(OtherUserWrapper object) {
        // equals is not overridden in this class, so this check uses the equality inherited from
        // AbstractUser or Object.
        if (equals(object)) {
            return 0;
        }
        // Compares through a long difference. For uids 10 and 7 the difference is 3, which gives
        // 1; for 7 and 10 it is -3, which gives -1.
        return getUid() - object.getUid() > 0 ? 1 : -1;
    }
}
