package com.telriren.android.shell.common;

/**
 * A status code with its message, as sent to the blackbox code callback.
 */
public class CodeResult {
    public final int code;
    public final String message;

    public CodeResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
