/*
 * Carries two flags, animated and fromUser. The constructor takes animated first, the reverse of
 * the field order, so arguments passed in the wrong order still compile.
 */
package com.quasaza.chacha.app.event;

/**
 * wall the event of refresh
 */
public class WallRefreshEvent {
    private boolean fromUser;
    private boolean animated;

    public WallRefreshEvent(boolean animated, boolean fromUser) {
        this.animated = animated;
        this.fromUser = fromUser;
    }

    public boolean getFromUser() {
        return fromUser;
    }

    public boolean getAnimated() {
        return animated;
    }
}
