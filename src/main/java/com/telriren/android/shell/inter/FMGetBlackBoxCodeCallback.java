package com.telriren.android.shell.inter;

/**
 * Receives the shell's status and error codes with their messages.
 */
public interface FMGetBlackBoxCodeCallback {
    void onResult(int code, String message);
}
