/*
 * Keeps a private constructor, a static instance field that starts null, and one Random per
 * object.
 */
package com.quasaza.chacha.app.util;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchUtil {
    private static final Logger logger = LoggerFactory.getLogger(MatchUtil.class);

    private static MatchUtil instance = null;
    private Random random = new Random();

    private MatchUtil() {
    }
}
