/*
 * Event carrying one user id as a long, set at construction and read through getUserId.
 */
package com.quasaza.chacha.app.event;

public class PcGirlOnlineMessageEvent {

    private long userId;

    public PcGirlOnlineMessageEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
