package com.quasaza.chacha.app.event;

/**
 * Pairing with a friend for a two-person match started; uid is the friend's.
 */
public class MatchUserEvent {
    private final int uid;

    public MatchUserEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "MatchUserEvent{uid=" + uid + '}';
    }
}
