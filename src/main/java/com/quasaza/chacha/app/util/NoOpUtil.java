/*
 * Provides an empty static method that callers can invoke to do nothing.
 */
package com.quasaza.chacha.app.util;

public final class NoOpUtil {
    public static void noOp() {
    }
}
