package com.apkfuns.commomlibrary.util

import kotlin.math.floor

/**
 * This util class keeps the time shift between server time and current machine time
 */
public object TimeUtil {

    /**
     * Server time minus machine time, in millis. It stays 0 until setTimeOffset runs, so until
     * then server time equals machine time.
     */
    private var timeOffset: Long = 0L

    /**
     * Get current machine time in millis
     */
    public fun getCurrentMillis(): Long = System.currentTimeMillis()

    /**
     * Get current server time in seconds
     */
    public fun getServerTimeSeconds(): Long =
        floor((System.currentTimeMillis() + (timeOffset)) / 1000.0).toLong()

    /**
     * Get current server time in millis
     */
    public fun getServerTimeMillis(): Long =
        System.currentTimeMillis() + (timeOffset)

    /**
     * Set time shift between server time and current machine time
     */
    public fun setTimeOffset(offset: Long) {
        timeOffset = offset
    }
}
