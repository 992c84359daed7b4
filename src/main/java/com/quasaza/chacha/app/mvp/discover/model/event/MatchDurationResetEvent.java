package com.quasaza.chacha.app.mvp.discover.model.event;

/**
 * Posted on the EventBus when the stored one-person match duration is reset, with the new duration.
 */
public class MatchDurationResetEvent {

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
