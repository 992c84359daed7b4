/*
 * Builds a Parcelable snapshot of another user's profile from either of two source types. It
 * copies name, first name, birthday, uid, avatars, country, gender and social ids into its own
 * fields, and it also keeps a reference to the source object. The no-argument constructor is
 * private, so instances come from the two static from factories or from the Parcel constructor.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back by position.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

public class OldOtherUser extends AbstractUser implements Parcelable {
    /**
     * Set only by the OldMatchUser factory. It stays null for users built from a
     * RelationUserWrapper, and the Parcel writes and reads that null as is.
     */
    private OldMatchUser mOldMatchUser;

    /**
     * Counterpart of mOldMatchUser, set only by the RelationUserWrapper factory, so after either
     * factory at most one of the two source references is non-null.
     */
    private RelationUserWrapper mRelationUserWrapper;

    public void setOldMatchUser(OldMatchUser oldMatchUser) {
        this.mOldMatchUser = oldMatchUser;
    }

    public void setRelationUserWrapper(RelationUserWrapper mRelationUserWrapper) {
        this.mRelationUserWrapper = mRelationUserWrapper;
    }

    /**
     * These are copies taken once at construction, so later changes to the source object's own
     * fields do not show up here.
     */
    private String name;
    private String firstName;
    private String instagramId;
    private String snapchatId;
    private String avatar;
    private String miniAvatar;
    private String birthday;
    private String gender;
    private String country;
    private int uid;

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    /**
     * Private so that callers go through a from factory, which sets all ten profile fields.
     */
    private OldOtherUser() {

    }

    /**
     * Copies each profile field through the source's getters. A null oldMatchUser throws
     * NullPointerException at the first getter, so the argument must not be null.
     */
    public static OldOtherUser from(OldMatchUser oldMatchUser) {
        OldOtherUser user = new OldOtherUser();
        user.setOldMatchUser(oldMatchUser);
        user.setName(oldMatchUser.getName());
        user.setFirstName(oldMatchUser.getFirstName());
        user.setBirthday(oldMatchUser.getBirthday());
        user.setUid(oldMatchUser.getUid());
        user.setAvatar(oldMatchUser.getAvatar());
        user.setMiniAvatar(oldMatchUser.getMiniAvatar());
        user.setCountry(oldMatchUser.getCountry());
        user.setGender(oldMatchUser.getGender());
        user.setInstagramId(oldMatchUser.getInstagramId());
        user.setSnapchatId(oldMatchUser.getSnapchatId());
        return user;
    }

    /**
     * Same copy as the OldMatchUser factory, but from a RelationUserWrapper. Keep the two field
     * lists in step when a profile field is added.
     */
    public static OldOtherUser from(RelationUserWrapper relationUserWrapper) {
        OldOtherUser user = new OldOtherUser();
        user.setRelationUserWrapper(relationUserWrapper);
        user.setName(relationUserWrapper.getName());
        user.setFirstName(relationUserWrapper.getFirstName());
        user.setBirthday(relationUserWrapper.getBirthday());
        user.setUid(relationUserWrapper.getUid());
        user.setAvatar(relationUserWrapper.getAvatar());
        user.setMiniAvatar(relationUserWrapper.getMiniAvatar());
        user.setCountry(relationUserWrapper.getCountry());
        user.setGender(relationUserWrapper.getGender());
        user.setInstagramId(relationUserWrapper.getInstagramId());
        user.setSnapchatId(relationUserWrapper.getSnapchatId());

        return user;
    }
    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both source objects are written first, null or not, then the strings, and uid last. The
        // Parcel constructor reads in exactly this order, so any change here must be mirrored
        // there or every later field is read from the wrong position.
        dest.writeParcelable(this.mOldMatchUser, flags);
        dest.writeParcelable(this.mRelationUserWrapper, flags);
        dest.writeString(this.name);
        dest.writeString(this.firstName);
        dest.writeString(this.instagramId);
        dest.writeString(this.snapchatId);
        dest.writeString(this.avatar);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.birthday);
        dest.writeString(this.gender);
        dest.writeString(this.country);
        dest.writeInt(this.uid);
    }

    protected OldOtherUser(Parcel in) {
        // The class loaders of the concrete source types let readParcelable rebuild them.
        // Protected access keeps this constructor reachable from CREATOR and from subclasses.
        this.mOldMatchUser = in.readParcelable(OldMatchUser.class.getClassLoader());
        this.mRelationUserWrapper = in.readParcelable(RelationUserWrapper.class.getClassLoader());
        this.name = in.readString();
        this.firstName = in.readString();
        this.instagramId = in.readString();
        this.snapchatId = in.readString();
        this.avatar = in.readString();
        this.miniAvatar = in.readString();
        this.birthday = in.readString();
        this.gender = in.readString();
        this.country = in.readString();
        this.uid = in.readInt();
    }

    /**
     * Android looks up this public static field by name to unmarshal the class. newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<OldOtherUser> CREATOR = new Parcelable.Creator<OldOtherUser>() {
        @Override
        public OldOtherUser createFromParcel(Parcel source) {
            return new OldOtherUser(source);
        }

        @Override
        public OldOtherUser[] newArray(int size) {
            return new OldOtherUser[size];
        }
    };
}
