/*
 * Tracks another user's invite state, including an invite window that stays open for 30000 ms
 * after inviteTime. The window is measured against System.currentTimeMillis, so inviteTime must be
 * in epoch milliseconds. isPair and isAccept combine the status code with that window, and
 * getTwoPInviteBarAppearTime caps the remaining time at 5000 ms.
 */
package com.quasaza.chacha.app.data;

public class TwoPFriendStatus {

    private int userId;
    private int activeStatus;
    //invite status: 0 - None 1 - InviteSent 2 - InviteReceived
    private int inviteStatus;
    private long inviteTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public boolean inviteStatusIsNONE() {
        return getInviteStatus() == 0;
    }

    public boolean inviteStatusIsINVITESENT() {
        return getInviteStatus() == 1;
    }

    public boolean inviteStatusIsINVITERECEIVED() {
        return getInviteStatus() == 2;
    }

    //Whether less than 30 seconds have passed since inviteTime
    public boolean isInviteAvailable() {
        // Each call reads the clock again, so two calls can disagree when the window ends between
        // them.
        return inviteTime + 30000L - System.currentTimeMillis() > 0;
    }

    /**
     * Negative once the window has passed. For example, inviteTime 1000 with a clock of 35000
     * gives 1000 + 30000 - 35000 = -4000.
     */
    public long getRemainingTime() {
        return inviteTime + 30000L - System.currentTimeMillis();
    }

    public long getTwoPInviteBarAppearTime() {
        // Clamps the remaining time into 0 to 5000 ms: 12000 remaining gives 5000, 3000 gives
        // 3000, and -4000 gives 0.
        Long remainingTime = getRemainingTime();
        if (remainingTime < 5000L) {
            if (remainingTime > 0 && remainingTime < 5000L) {
                return remainingTime;
            } else {
                return 0;
            }
        } else {
            return 5000L;
        }
    }

    public boolean isPair() {
        // True for status 0 or 1 inside the window. A status code other than 0, 1 or 2 makes both
        // isPair and isAccept false.
        return (inviteStatusIsNONE() || inviteStatusIsINVITESENT()) && isInviteAvailable();
    }

    public boolean isAccept() {
        return inviteStatusIsINVITERECEIVED() && isInviteAvailable();
    }

    @Override
    public String toString() {
        return "TwoPFriendStatus{" +
                "userId=" + userId +
                ", activeStatus=" + activeStatus +
                ", inviteStatus=" + inviteStatus +
                ", inviteTime=" + inviteTime +
                '}';
    }

}
