/*
 * Stores a limit count and a remaining count, which are both supplied together at construction.
 */
package com.quasaza.chacha.app.event;

public class WallLimitTimesEvent {
    private int limitTimes;
    private int remainingTimes;

    public WallLimitTimesEvent(int limitTimes, int remainingTimes) {
        this.limitTimes = limitTimes;
        this.remainingTimes = remainingTimes;
    }
}
