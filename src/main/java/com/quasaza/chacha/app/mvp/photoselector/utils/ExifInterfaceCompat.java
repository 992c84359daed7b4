/*
 * Package-private final class with only a private constructor, so it can never be instantiated.
 */
package com.quasaza.chacha.app.mvp.photoselector.utils;

final class ExifInterfaceCompat {

    private ExifInterfaceCompat() {
    }

}
