/*
 * Holds one friend request together with the profile fields of the user who sent it, and passes it
 * between Android components as a Parcelable. Identity rests on uid alone, because equals and
 * hashCode both use only that field. The natural order puts the largest createAt first.
 * writeToParcel and the Parcel constructor handle the fields in one fixed sequence, and the two
 * must be changed together.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendRequest extends AbstractUser implements Parcelable, Comparable<FriendRequest> {
    /**
     * Nullable Long, written with writeValue so that a null id survives a Parcel round trip.
     */
    private Long id;
    private int uid;
    private String gender;
    private boolean banned;
    private int praise;
    private String firstName;
    private String birthday;
    private String userName;
    private String avatar;
    private String city;
    private String country;
    private int money;
    private String miniAvatar;
    private String instagramId;
    private String snapchatId;
    private int currentUserId;
    private String session;
    private int source;
    private int createAt;// 交友申请的创建时间
    /**
     * A Boolean rather than a boolean, so it can be null as well as true or false. IsRead() and
     * getIsRead() both return it.
     */
    private Boolean isRead;
    private int status;

    /**
     * The parameter order is not the field order. Here session, createAt, source and status come
     * before currentUserId and isRead, and createAt comes before source. Callers must follow this
     * signature, because swapping two int arguments compiles and silently stores the wrong values.
     */
    public FriendRequest(Long id, int uid, String gender, boolean banned, int praise,
                         String firstName, String birthday, String userName,
                         String avatar, String city, String country, int money,
                         String miniAvatar, String instagramId, String snapchatId,
                         String session,int createAt, int source, int status, int currentUserId,
                         Boolean isRead) {
        this.id = id;
        this.uid = uid;
        this.gender = gender;
        this.banned = banned;
        this.praise = praise;
        this.firstName = firstName;
        this.birthday = birthday;
        this.userName = userName;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.money = money;
        this.miniAvatar = miniAvatar;
        this.instagramId = instagramId;
        this.snapchatId = snapchatId;
        this.session = session;
        this.createAt = createAt;
        this.source = source;
        this.status = status;
        this.currentUserId = currentUserId;
        this.isRead = isRead;
    }

    /**
     * Leaves every field at its default: null for objects and Boolean, 0 for ints, false for
     * banned.
     */
    public FriendRequest() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean getBanned() {
        return this.banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getName() {
        return "";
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getMiniAvatar() {
        return miniAvatar;
    }

    public void setMiniAvatar(String miniAvatar) {
        this.miniAvatar = miniAvatar;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public String getSnapchatId() {
        return snapchatId;
    }

    public void setSnapchatId(String snapchatId) {
        this.snapchatId = snapchatId;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getCreateAt() {
        return createAt;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public Boolean IsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGenderString() {
        return "";
    }

    @Override
    public String toString() {
        return "FriendRequest{" +
                "id=" + id +
                ", uid=" + uid +
                ", gender='" + gender + '\'' +
                ", banned=" + banned +
                ", praise=" + praise +
                ", firstName='" + firstName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", userName='" + userName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", money=" + money +
                ", miniAvatar='" + miniAvatar + '\'' +
                ", instagramId='" + instagramId + '\'' +
                ", snapchatId='" + snapchatId + '\'' +
                ", session='" + session + '\'' +
                ", createAt=" + createAt +
                ", source=" + source +
                ", currentUserId=" + currentUserId +
                ", isRead=" + isRead +
                '}';
    }

    /**
     * Two requests are equal when their uid matches, whatever their other fields hold. For
     * example, two objects with uid 7 but createAt 100 and 200 are equal, so a HashSet keeps only
     * the first one added.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FriendRequest)) {
            return false;
        }

        FriendRequest other = (FriendRequest) obj;
        if (uid != other.uid) {
            return false;
        }
        return true;
    }

    /**
     * Returns uid, which matches equals: equal objects always get the same hash.
     */
    @Override
    public int hashCode() {
        return uid;
    }

    /**
     * Sorts descending by createAt. For example, with this.createAt = 100 and o.createAt = 200 the
     * result is 200 - 100 = 100, which is positive, so this request sorts after the newer one.
     */
    @Override
    public int compareTo(FriendRequest o) {
        return o.createAt - createAt;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor. Adding, removing or moving
     * a field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.uid);
        dest.writeString(this.gender);
        // A boolean goes out as a single byte, 1 or 0, and the constructor turns any nonzero byte
        // back into true.
        dest.writeByte(this.banned ? (byte) 1 : (byte) 0);
        dest.writeInt(this.praise);
        dest.writeString(this.firstName);
        dest.writeString(this.birthday);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeInt(this.money);
        dest.writeString(this.miniAvatar);
        dest.writeString(this.instagramId);
        dest.writeString(this.snapchatId);
        dest.writeString(this.session);
        dest.writeInt(this.createAt);
        dest.writeInt(this.source);
        dest.writeInt(this.status);
        dest.writeInt(this.currentUserId);
        // Written with writeValue, like id, so a null isRead is kept as null instead of becoming
        // false.
        dest.writeValue(this.isRead);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. If two reads of the same
     * type are swapped, for example two readInt calls, nothing throws and the values land in the
     * wrong fields.
     */
    protected FriendRequest(Parcel in) {
        // readValue returns null when null was written, and otherwise a Long, hence the cast.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readInt();
        this.gender = in.readString();
        this.banned = in.readByte() != 0;
        this.praise = in.readInt();
        this.firstName = in.readString();
        this.birthday = in.readString();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.money = in.readInt();
        this.miniAvatar = in.readString();
        this.instagramId = in.readString();
        this.snapchatId = in.readString();
        this.session = in.readString();
        this.createAt = in.readInt();
        this.source = in.readInt();
        this.status = in.readInt();
        this.currentUserId = in.readInt();
        this.isRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this factory to rebuild single instances from a Parcel through the protected
     * constructor, and to make typed arrays through newArray.
     */
    public static final Parcelable.Creator<FriendRequest> CREATOR = new Parcelable.Creator<FriendRequest>() {
        @Override
        public FriendRequest createFromParcel(Parcel source) {
            return new FriendRequest(source);
        }

        @Override
        public FriendRequest[] newArray(int size) {
            return new FriendRequest[size];
        }
    };
}
