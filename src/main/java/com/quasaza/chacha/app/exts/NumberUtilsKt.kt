package com.quasaza.chacha.app.exts

import java.util.Locale

/**
 * Empty class with no members and no state.
 */
class NumberUtilsKt {
}

/** A score for display with one decimal, e.g. 4.75 gives "4.8" (always a dot). */
fun Float.formatNumber(): String = String.format(Locale.US, "%.1f", this)
