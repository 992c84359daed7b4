package com.quasaza.chacha.app.mvp.discover.model.event;

/**
 * Posted on the EventBus when the stored match time is reset, with the new time.
 */
public class MatchTimeResetEvent {

    private long matchTime;

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }
}
