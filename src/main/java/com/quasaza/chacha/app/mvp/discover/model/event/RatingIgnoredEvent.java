package com.quasaza.chacha.app.mvp.discover.model.event;

/**
 * Posted on the EventBus when a special rating dialog is skipped, with the stored count of skips so far.
 */
public class RatingIgnoredEvent {

    private int ignoredTimes;

    public int getIgnoredTimes() {
        return ignoredTimes;
    }

    public void setIgnoredTimes(int ignoredTimes) {
        this.ignoredTimes = ignoredTimes;
    }
}
