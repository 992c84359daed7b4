package com.quasaza.chacha.app.event;

/**
 * A friend's answer to a two-person match invite: the friend's uid and the invite's new state
 * (status, time, the friend's activity). timestamp is when it was received, in milliseconds.
 */
public class InviteSentEvent {
    private final int uid;
    private final int inviteStatus;
    private final String inviteTime;
    private final int activeStatus;
    private final long timestamp;

    public InviteSentEvent(int uid, int inviteStatus, String inviteTime, int activeStatus) {
        this.uid = uid;
        this.inviteStatus = inviteStatus;
        this.inviteTime = inviteTime;
        this.activeStatus = activeStatus;
        this.timestamp = System.currentTimeMillis();
    }

    public int getUid() {
        return uid;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "InviteSentEvent{uid=" + uid + ", inviteStatus=" + inviteStatus + ", inviteTime=" + inviteTime
                + ", activeStatus=" + activeStatus + ", timestamp=" + timestamp + '}';
    }
}
