package com.quasaza.chacha;

/**
 * Build constants of the app, set as the release build sets them. No debug or sandbox switch is on,
 * so nothing that a debug build relaxes (purchases, bans, licence checks) is relaxed here.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quasaza.chacha";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 913;
    public static final String VERSION_NAME = "9.13.0";

    /** A debug build enables test-only tools (ad test suites, local log dumps). */
    public static final boolean IS_DEBUG_BUILD = false;
    /** Verbose HTTP logging. */
    public static final boolean IS_DEBUG_LOG = false;
    /** Sandbox servers and sandbox purchase flags. */
    public static final boolean IS_SANDBOX = false;
    /** Store the build is dispatched to; sent to the server as dispatch_channel. */
    public static final int DISPATCH_CHANNEL = 1;
    /** Build channel; 1007 marks the internal test channel (see DeviceUtil.isProductionBuild). */
    public static final Integer CHANNEL_ID = 1001;
    /** Build date as yyyyMMdd. */
    public static final Integer BUILD_DATE = 20240601;
    /**
     * Default API host, used until a host is saved in the app's settings (host_switch_success_url).
     * No real host is built in: ".invalid" never resolves, so a run must save its host first.
     */
    public static final String API_BASE_URL = "https://api.invalid/";

    private BuildConfig() {
    }
}
