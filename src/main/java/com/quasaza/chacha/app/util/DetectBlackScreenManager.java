package com.quasaza.chacha.app.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receives dark-match punishment results from DarkMatchPunishmentCallback, in whole seconds.
 */
public class DetectBlackScreenManager {
    private static final Logger logger = LoggerFactory.getLogger(DetectBlackScreenManager.class);

    // Receives the seconds relative to the end of a dark-match punishment (negative while it runs), 0 when none applies.
    static long updateDarkMatchPunishmentSeconds(long seconds) {
        return seconds;
    }
}
