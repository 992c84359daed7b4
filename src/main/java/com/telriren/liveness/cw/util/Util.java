package com.telriren.liveness.cw.util;

public class Util {

    /** Returns the value, or throws when it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
