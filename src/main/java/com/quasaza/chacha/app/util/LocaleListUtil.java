/*
 * Wraps a Locale array in an Android LocaleList through its constructor.
 */
package com.quasaza.chacha.app.util;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListUtil {
    public static LocaleList toLocaleList(Locale[] list) {
        return new LocaleList(list);
    }
}
