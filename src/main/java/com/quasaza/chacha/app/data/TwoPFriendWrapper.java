/*
 * Wraps one friend-list entry, pairing a uid with its RelationUser and TwoPFriendStatus, plus a
 * timer flag that callers toggle. The no-argument constructor makes a placeholder marked by
 * isNull, with uid 0 and no user or status. compareTo orders entries by active status.
 */
package com.quasaza.chacha.app.data;

public class TwoPFriendWrapper implements Comparable<TwoPFriendWrapper> {

    private int uid;
    private boolean isNull;
    private boolean isTimerRunning;
    private RelationUser relationUser;
    private TwoPFriendStatus twoPFriendStatus;

    public TwoPFriendWrapper() {
        this.isNull = true;
        isTimerRunning = false;
    }

    public TwoPFriendWrapper(int uid, RelationUser relationUser, TwoPFriendStatus twoPFriendStatus) {
        this.uid = uid;
        this.relationUser = relationUser;
        this.twoPFriendStatus = twoPFriendStatus;
        this.isNull = false;
        isTimerRunning = false;
    }

    public int getUid() {
        return uid;
    }

    public boolean isNull() {
        return isNull;
    }

    public RelationUser getRelationUser() {
        return relationUser;
    }

    public TwoPFriendStatus getTwoPFriendStatus() {
        return twoPFriendStatus;
    }

    public boolean getIsTimerRunning() {
        return isTimerRunning;
    }

    /**
     * Changed only from outside; both constructors start it as false.
     */
    public void setTimerRunning(boolean timerRunning) {
        isTimerRunning = timerRunning;
    }

    @Override
    public String toString() {
        return "TwoPFriendWrapper{" +
                "uid=" + uid +
                ", isNull=" + isNull +
                ", isTimerRunning=" + isTimerRunning +
                ", relationUser=" + relationUser +
                ", twoPFriendStatus=" + twoPFriendStatus +
                '}';
    }

    @Override
    public int compareTo(TwoPFriendWrapper friendB) {
        // When either status is missing, the result is -1 whichever wrapper is the receiver.
        if (getTwoPFriendStatus() == null || friendB.getTwoPFriendStatus() == null) {
            return -1;
        } else {
            // Sorts ascending by activeStatus through subtraction. For example, statuses 1 and 3
            // give -2, so the entry with 1 sorts first.
            return getTwoPFriendStatus().getActiveStatus() - friendB.getTwoPFriendStatus().getActiveStatus();
        }
    }

}
