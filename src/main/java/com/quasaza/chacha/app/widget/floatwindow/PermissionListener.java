package com.quasaza.chacha.app.widget.floatwindow;

/**
 * Told whether the float window may be drawn. The window lives in the app's own activity windows,
 * so no overlay permission is asked for and {@link #onSuccess()} is called when it is first shown.
 */
public interface PermissionListener {

    default void onSuccess() {
    }

    default void onFail() {
    }
}
