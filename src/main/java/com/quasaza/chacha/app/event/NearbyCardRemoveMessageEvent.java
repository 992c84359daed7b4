/*
 * Holds one uid that is given at construction and returned by its getter. toString labels the
 * value as NearbyCardRemoveEvent.
 */
package com.quasaza.chacha.app.event;

public class NearbyCardRemoveMessageEvent {
    private long uid;

    public NearbyCardRemoveMessageEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "NearbyCardRemoveEvent{" +
                "uid='" + uid + '\'' +
                '}';
    }
}
