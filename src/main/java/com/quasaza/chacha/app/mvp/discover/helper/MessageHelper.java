/*
 * Declares an SLF4J logger bound to this class and nothing else.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageHelper {
    private static final Logger logger = LoggerFactory.getLogger(MessageHelper.class);
}
