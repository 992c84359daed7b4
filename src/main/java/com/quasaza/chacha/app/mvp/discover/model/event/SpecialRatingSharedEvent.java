package com.quasaza.chacha.app.mvp.discover.model.event;

/**
 * Posted on the EventBus when the special rating dialog's invite is used; shared is true then.
 */
public class SpecialRatingSharedEvent {

    private boolean shared;

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }
}
