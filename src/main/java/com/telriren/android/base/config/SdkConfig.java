package com.telriren.android.base.config;

/**
 * Switches of the agent that the app's option does not set: whether collection is off, whether the
 * id is kept only locally, whether sensors are sampled and whether the fallback channel is used.
 */
public class SdkConfig {
    public static volatile boolean collectDisabled = false;
    public static volatile boolean localOnly = false;
    public static volatile boolean sensorEnabled = true;
    public static volatile boolean useFallbackChannel = false;
}
