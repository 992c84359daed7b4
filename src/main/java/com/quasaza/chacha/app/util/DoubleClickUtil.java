/*
 * Throttles clicks app-wide: a call counts as a repeat unless more than 600 ms have passed since
 * the last accepted call. That time is kept in one static field shared by all callers.
 */
package com.quasaza.chacha.app.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoubleClickUtil {
    private static Logger logger = LoggerFactory.getLogger(DoubleClickUtil.class);

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long MIN_CLICK_DELAY_TIME = 600;
        boolean isClickDouble = true;
        // With calls at 1000, 1500 and 1700 ms, the 1500 call is a double and keeps lastClickTime
        // at 1000, so the 1700 call is accepted. The first call is always accepted because the
        // stored time starts at 0.
        if (Math.abs(currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            isClickDouble = false;
            lastClickTime = currentTime;
        }
        logger.debug("isClickDouble = {}", isClickDouble);
        return isClickDouble;
    }

    private static long lastClickTime = 0;

    // Other names callers use for isDoubleClick.

    public static boolean isFastClick() {
        return isDoubleClick();
    }

    public static boolean isFastDoubleClick() {
        return isDoubleClick();
    }
}
