package com.quasaza.chacha.app.util;

/**
 * Told by KeyboardHeightProvider when the soft keyboard height changes.
 */
public interface KeyboardHeightObserver {
    /**
     * @param height      keyboard height in pixels, 0 when the keyboard is closed
     * @param orientation Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
