/*
 * Holds one boolean flag that is false until set; it is not a BaseEvent, so the dispatcher cannot
 * take it.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

public class MatchEnoughDurationMessageEvent {
    private boolean enoughDuration;

    public boolean getEnoughDuration() {
        return this.enoughDuration;
    }

    public void setEnoughDuration(boolean enoughDuration) {
        this.enoughDuration = enoughDuration;
    }
}
