package com.quasaza.chacha.app.event;

/**
 * The two-person match invite of this friend (uid) was dismissed.
 */
public class DismissInviteEvent {
    private final int uid;

    public DismissInviteEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "DismissInviteEvent{uid=" + uid + '}';
    }
}
