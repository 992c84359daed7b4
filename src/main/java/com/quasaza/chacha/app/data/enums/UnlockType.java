/*
 * Defines two unlock kinds; with no annotations, Gson reads them by their constant names.
 */
package com.quasaza.chacha.app.data.enums;

public enum UnlockType {
    talent,
    user
}
