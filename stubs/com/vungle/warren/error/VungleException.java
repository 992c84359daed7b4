// Stand-in for the Vungle ads SDK (com.vungle.warren, not served): an SDK error.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;
    public static final int VUNGLE_NOT_INTIALIZED = 9;
    public static final int NETWORK_ERROR = 11;
    private final int exceptionCode;

    public VungleException(int code, String message) {
        super(message);
        exceptionCode = code;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
