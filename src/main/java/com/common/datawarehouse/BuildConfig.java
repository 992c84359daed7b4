package com.common.datawarehouse;

/**
 * Build constants of the data-warehouse module, as its release build sets them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    /** Debug mode logs request bodies and skips the release-only parts of the upload client. */
    public static final boolean DEBUG_MODE = false;

    private BuildConfig() {
    }
}
