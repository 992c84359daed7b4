package com.telriren.android.shell.inter;

/**
 * Receives the device blackbox (or an error as JSON text) once collection is done.
 */
public interface FMCallback {
    void onEvent(String blackBox);
}
