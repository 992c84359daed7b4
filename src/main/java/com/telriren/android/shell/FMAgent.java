package com.telriren.android.shell;

import com.telriren.android.shell.inter.FMGetBlackBoxCodeCallback;

/**
 * State the shell shares with its callers: the app's status-code callback and whether a USB
 * cable was connected when collection began.
 */
public class FMAgent {

    /** Receives the shell's status and error codes; null when the app set none. */
    public static volatile FMGetBlackBoxCodeCallback mFMGetBlackBoxCodeCallback;

    public static volatile boolean usbConnected;

    private FMAgent() {
    }

    public static void setGetBlackBoxCodeCallback(FMGetBlackBoxCodeCallback callback) {
        mFMGetBlackBoxCodeCallback = callback;
    }
}
