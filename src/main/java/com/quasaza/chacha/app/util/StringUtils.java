package com.quasaza.chacha.app.util;

import android.text.TextUtils;

/**
 * Deprecated; callers should not add new uses.
 */
@Deprecated
public class StringUtils {

    /**
     * Replaces every space in the value with "%20".
     */
    public static String encodeSpaces(String value) {
        // null and "" come back unchanged.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // Only spaces change; other characters are left as they are.
        return value.replaceAll(" ", "%20");
    }
}
