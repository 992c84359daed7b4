package com.quasaza.chacha.app.util;

/**
 * The name some screens use for {@link ResourceUtil}: the same lookups, reached through this name.
 */
public final class ResourceUtils extends ResourceUtil {

    private ResourceUtils() {
    }
}
