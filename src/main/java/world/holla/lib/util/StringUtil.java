package world.holla.lib.util;

import java.util.UUID;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * A new random id, e.g. for request ids.
     */
    public static String randomId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Removes every trailing c: ("ws://host//", '/') gives "ws://host".
     */
    public static String trimTrailing(String value, char c) {
        if (value == null) {
            return null;
        }
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == c) {
            end--;
        }
        return value.substring(0, end);
    }
}
