package com.common.datawarehouse.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clocks of the data-warehouse module. Event times are taken twice: from the wall clock
 * ({@link #getCurrentTimeMillis()}) and from a monotonic clock ({@link #getNanoTimeMillis()});
 * DwhConfig turns both into server time with its offsets.
 */
public class DwhTimeUtil {

    /** Age after which a stored event is uploaded without waiting for a full batch. */
    private static final long THIRTY_SECONDS = 30 * 1000L;

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds of the monotonic clock; not changed when the user sets the device time.
     */
    public static long getNanoTimeMillis() {
        return System.nanoTime() / 1000000L;
    }

    /**
     * True when the wall-clock time localAt lies more than 30 s in the past.
     */
    public static boolean isMoreThirtySecond(long localAt) {
        return getCurrentTimeMillis() - localAt > THIRTY_SECONDS;
    }

    /**
     * True when the monotonic time at lies more than 30 s in the past.
     */
    public static boolean isMoreThirtyNanoSeco(long at) {
        return getNanoTimeMillis() - at > THIRTY_SECONDS;
    }

    public static String formatMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
