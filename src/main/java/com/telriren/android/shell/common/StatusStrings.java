package com.telriren.android.shell.common;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Locale;

/**
 * The shell's status vocabulary (the code names the server and callers exchange) and a small
 * in-memory status record, logged when logging is on.
 */
public class StatusStrings {

    private static final int MAX_RECORDS = 64;
    private static final ArrayDeque<String> records = new ArrayDeque<>();
    private static volatile boolean logEnabled;

    /** Record tags and the log switch value. */
    public static class Tag {
        public static final boolean infoEnabled = true;
        public static final String logTag = "info";
        public static final String errorTag = "error";
        public static final String errorLevel = "fatal";
    }

    public enum StatusKey {
        SESSION, TOKEN, ACCOUNT;

        public String value() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum DeviceKey {
        DEVICE;

        public String value() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum RefreshKey {
        REFRESH;

        public String value() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum Codes {
        OK, WARN, ERROR, INFO, DEBUG, NOTICE, TRACE, FATAL, CRITICAL, FAIL, TIMEOUT, RETRY, UNKNOWN;

        public String value() {
            return name().toLowerCase(Locale.US);
        }
    }

    /** A code with its message. */
    public static class ResultItem extends CodeResult {
        public ResultItem(int code, String message) {
            super(code, message);
        }
    }

    /** Every status code name, as a list. */
    public static String defaultCodes() {
        String[] names = new String[Codes.values().length];
        for (Codes c : Codes.values()) {
            names[c.ordinal()] = c.value();
        }
        return Arrays.toString(names);
    }

    /** The device and refresh key names, as a list. */
    public static String defaultSecondaryCodes() {
        return Arrays.toString(new String[]{DeviceKey.DEVICE.value(), RefreshKey.REFRESH.value()});
    }

    public static void setLogFlag(boolean enabled) {
        logEnabled = enabled;
    }

    /** Starts a new record. */
    public static void init() {
        synchronized (records) {
            records.clear();
        }
    }

    public static void record(String tag, String message) {
        String line = tag + ": " + message;
        synchronized (records) {
            if (records.size() >= MAX_RECORDS) {
                records.pollFirst();
            }
            records.offerLast(line);
        }
        if (logEnabled) {
            Log.i(StatusStrings.class.getSimpleName(), line);
        }
    }

    public static String stackTraceOf(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
