package com.zenrimex.cloud;

/**
 * The engine's process-wide settings that live outside the call settings database: whether an
 * alert is sent to the other side when a call starts.
 */
public final class MtcEngine {
    private static final MtcEngine INSTANCE = new MtcEngine();

    public volatile boolean sendAlert;

    private MtcEngine() {
    }

    public static MtcEngine getInstance() {
        return INSTANCE;
    }
}
