package com.quasaza.chacha.app.data;

/**
 * Row of the table kept by InviteFriendDao; the DAO reads and writes the fields in the order of the full constructor.
 */
public class InviteFriend {
    private Long id;
    private int contactId;
    private String photo;
    private String name;
    private String phone;
    private boolean stared;
    private int inviteState;
    private long lastInviteTime;
    private long lastSkipTime;
    private boolean isFirstSkip;
    private long currentUserId;

    public InviteFriend() {
    }

    public InviteFriend(Long id, int contactId, String photo, String name, String phone, boolean stared, int inviteState, long lastInviteTime, long lastSkipTime, boolean isFirstSkip, long currentUserId) {
        this.id = id;
        this.contactId = contactId;
        this.photo = photo;
        this.name = name;
        this.phone = phone;
        this.stared = stared;
        this.inviteState = inviteState;
        this.lastInviteTime = lastInviteTime;
        this.lastSkipTime = lastSkipTime;
        this.isFirstSkip = isFirstSkip;
        this.currentUserId = currentUserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getStared() {
        return stared;
    }

    public void setStared(boolean stared) {
        this.stared = stared;
    }

    public int getInviteState() {
        return inviteState;
    }

    public void setInviteState(int inviteState) {
        this.inviteState = inviteState;
    }

    public long getLastInviteTime() {
        return lastInviteTime;
    }

    public void setLastInviteTime(long lastInviteTime) {
        this.lastInviteTime = lastInviteTime;
    }

    public long getLastSkipTime() {
        return lastSkipTime;
    }

    public void setLastSkipTime(long lastSkipTime) {
        this.lastSkipTime = lastSkipTime;
    }

    public boolean getIsFirstSkip() {
        return isFirstSkip;
    }

    public void setIsFirstSkip(boolean isFirstSkip) {
        this.isFirstSkip = isFirstSkip;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

}
