/*
 * Keeps three process-wide streak counters for match outcomes: manual accepts, skips or declines,
 * and being skipped. finishMatch should run once per match. For each counter it adds one if that
 * match meets its condition and resets it to zero if not. onAcceptClick sets a flag that only the
 * next finishMatch reads, and resetSequences zeroes all three counters.
 */
package com.quasaza.chacha.app.util.business;

import com.quasaza.chacha.app.data.AppConfigInformation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSessionEventUtil {

    private static final Logger logger = LoggerFactory.getLogger("MatchSessionEventUtil");
    private static int sequenceSkip = 0;
    private static int sequenceAccept = 0;
    private static int sequenceSkipped = 0;
    private static String finishReason;
    private static boolean acceptClicked;

    public static void resetSequences() {
        sequenceSkip = 0;
        sequenceAccept = 0;
        sequenceSkipped = 0;
    }

    public static void finishMatch(String reason, AppConfigInformation appConfig) {
        logger.debug("finishMatch : reason = {}",reason);
        finishReason = reason;
        // A match counts as an accept only if accept was clicked, a config is present and
        // auto-accept is off. A null config breaks the streak. Example: clicks on three matches in
        // a row give 3, and a following match with no click gives 0.
        updateSequenceAccept(acceptClicked && appConfig != null && !appConfig.isAutoAccept());
        updateSequenceSkip("match_skip".equals(reason) || "match_decline".equals(reason));
        updateSequenceSkipped("match_skipped".equals(reason));
        // The flag is cleared here so that one click counts for one finishMatch only.
        acceptClicked = false;
    }

    public static void onAcceptClick(){
        acceptClicked = true;
        logger.debug("onAcceptClick");
    }

    private static void updateSequenceAccept(boolean Accept) {
        if (Accept) {
            sequenceAccept = sequenceAccept + 1;
        } else {
            sequenceAccept = 0;
        }
        logger.debug("sequenceAccept: Accept = {},sequenceAccept = {}",Accept,sequenceAccept);
    }

    private static void updateSequenceSkip(boolean skip) {
        if (skip) {
            sequenceSkip = sequenceSkip + 1;
        } else {
            sequenceSkip = 0;
        }
        logger.debug("sequenceSkip: skip = {},sequenceSkip = {}",skip,sequenceSkip);
    }

    private static void updateSequenceSkipped(boolean skipped) {
        if (skipped) {
            sequenceSkipped = sequenceSkipped + 1;
        } else {
            sequenceSkipped = 0;
        }
        logger.debug("sequenceSkipped: Skipped = {},sequenceSkipped = {}",skipped,sequenceSkipped);
    }

}
