package world.holla.lib.util;

import java.util.Date;

/**
 * Server time as seen from this device: the offset is taken when the server time is set and added
 * to the device clock afterwards.
 */
public final class ServiceTimeUtil {

    private static volatile long offset = 0;

    private ServiceTimeUtil() {
    }

    public static void setServerTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public static Date now() {
        return new Date(System.currentTimeMillis() + offset);
    }
}
