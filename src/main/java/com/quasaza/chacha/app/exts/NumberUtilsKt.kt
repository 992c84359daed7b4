package com.quasaza.chacha.app.exts

/**
 * Empty class with no members and no state.
 */
class NumberUtilsKt {
}
