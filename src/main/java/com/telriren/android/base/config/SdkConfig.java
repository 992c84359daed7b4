package com.telriren.android.base.config;

/**
 * The SDK's settings: the switch the collectors read for the optional setting reads, and the switches of the
 * agent that the app's option does not set: whether collection is off, whether the id is kept only locally,
 * whether sensors are sampled and whether the fallback channel is used.
 */
public class SdkConfig {
    /** whether the optional setting reads are on (as the shell's own switch, on unless turned off) */
    public static boolean enabled = true;
    public static volatile boolean collectDisabled = false;
    public static volatile boolean localOnly = false;
    public static volatile boolean sensorEnabled = true;
    public static volatile boolean useFallbackChannel = false;
}
