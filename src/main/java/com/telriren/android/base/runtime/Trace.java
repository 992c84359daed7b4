package com.telriren.android.base.runtime;

import com.telriren.android.shell.common.StatusStrings;

/**
 * Steps and errors of a collection run, kept in the status record.
 */
public class Trace {

    public static void step(String name) {
        StatusStrings.record(StatusStrings.Tag.logTag, name);
    }

    public static void error(String message) {
        StatusStrings.record(StatusStrings.Tag.errorTag, message);
    }
}
