/*
 * Gson model for the server's mute state, stored as an integer flag.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class MuteNotificationResponse {

    @SerializedName("muted")
    private int muted;

    /**
     * Only exactly 1 counts as muted; 0, 2 or any other value returns false.
     */
    public boolean isMuted() {
        return muted == 1;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    @Override
    public String toString() {
        return "MuteNotificationResponse{" +
                "muted=" + muted +
                '}';
    }
}
