package com.quasaza.chacha.app.util.heartbeat;

/**
 * What the user is doing, reported with each heartbeat: nothing, matching, in a random video chat,
 * or in a private call.
 */
public enum HeartBeatState {
    IDLE,
    MATCH,
    RVC,
    PC;

    /** The value sent as the heartbeat's status. */
    public String getStatus() {
        return name().toLowerCase();
    }
}
