package com.quasaza.chacha.app.util;

/**
 * The name some screens use for {@link DoubleClickUtil}: the same shared click gate.
 */
public final class FastClickUtil extends DoubleClickUtil {

    private FastClickUtil() {
    }
}
