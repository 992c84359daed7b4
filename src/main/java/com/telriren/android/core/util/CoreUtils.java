package com.telriren.android.core.util;

import com.telriren.android.common.util.PropertyUtils;

public class CoreUtils {

    /** The value of a system property, or "" when it is unset. */
    public static String queryValue(String key) {
        return PropertyUtils.get(key);
    }
}
