/*
 * Builds a text span that applies a given Typeface object rather than a font family name.
 */
package com.quasaza.chacha.app.util;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanUtil {
    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
