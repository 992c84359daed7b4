package com.quasaza.chacha.app.util;

/**
 * The name some screens use for {@link DialogUtils}: the same dialogs, reached through this name.
 */
public final class DialogFactory extends DialogUtils {

    private DialogFactory() {
    }
}
