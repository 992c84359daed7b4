package com.telriren.android.base.config;

/** The SDK's settings the collectors read. */
public class SdkConfig {
    /** whether the optional setting reads are on (as the shell's own switch, on unless turned off) */
    public static boolean enabled = true;
}
