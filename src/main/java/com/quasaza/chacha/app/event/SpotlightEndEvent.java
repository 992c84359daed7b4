/*
 * Carries the time a spotlight ended. Gson maps the time from the JSON key last_finished_time, and
 * getSpotlightEndAt exposes it under a different name.
 */
package com.quasaza.chacha.app.event;

import com.google.gson.annotations.SerializedName;

public class SpotlightEndEvent {
    @SerializedName("last_finished_time")
    private int lastFinishedTime;

    /**
     * Epoch seconds at which the spotlight ended.
     */
    public int getSpotlightEndAt() {
        return lastFinishedTime;
    }

    @Override
    public String toString() {
        return "SpotlightEndEvent{" +
            "endAt=" + lastFinishedTime +
            '}';
    }
}
