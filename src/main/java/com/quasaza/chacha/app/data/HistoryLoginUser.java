/*
 * Plain holder for an account record: local id, uid, login type, name, photo, mail, phone, create
 * and update times, and VIP details. It is filled either by the twelve-argument constructor or by
 * the empty one followed by setters, and no value is checked anywhere.
 */
package com.quasaza.chacha.app.data;

public class HistoryLoginUser {

    private long id;

    private long uid;

    /**
     * The -1 default applies only to the empty constructor, since the full constructor overwrites
     * it with whatever value is passed.
     */
    private int loginType = -1;

    private String firstName;

    private String photoUrl;

    private String mail;

    private String phoneNumber;

    private long createTime;

    private long updateTime;

    private boolean isVip;

    private int vipType;

    private long expireAt;

    /**
     * The arguments come in the same order as the fields are declared. Neighbouring parameters of
     * the same type, such as createTime and updateTime or mail and phoneNumber, can be swapped by
     * a caller without a compile error.
     */
    public HistoryLoginUser(long id, long uid, int loginType, String firstName,
                            String photoUrl, String mail, String phoneNumber,
                            long createTime, long updateTime, boolean isVip,
                            int vipType, long expireAt) {
        this.id = id;
        this.uid = uid;
        this.loginType = loginType;
        this.firstName = firstName;
        this.photoUrl = photoUrl;
        this.mail = mail;
        this.phoneNumber = phoneNumber;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isVip = isVip;
        this.vipType = vipType;
        this.expireAt = expireAt;
    }

    /**
     * Leaves every field at its Java default, except loginType, which stays -1 until setLoginType
     * is called.
     */
    public HistoryLoginUser() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getId() {
        return id;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMail() {
        return mail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVipType() {
        return vipType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

}
