/*
 * Abstract base type with no members, so a subclass has nothing to override.
 */
package com.quasaza.chacha.app.mvp.photoselector.helper;

public abstract class Filter {
}
