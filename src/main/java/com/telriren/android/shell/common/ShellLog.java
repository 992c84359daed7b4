package com.telriren.android.shell.common;

import org.json.JSONObject;

/**
 * The shell's event log: each event has a level (what happened) and a message; marks note when
 * a phase began. Events go to the status record ({@link StatusStrings}).
 */
public class ShellLog {

    public enum Level {
        INIT_START,
        NATIVE_INIT_FAILED,
        NOT_INITIALIZED,
        PERMISSION_DENIED,
        SECONDARY_PERMISSION_DENIED,
        COLLECTION_DISABLED,
        CONFIG_UPDATE,
        CONFIG_ERROR,
        CONFIG_DECRYPT_FAILED,
        SERVER_REJECTED,
        SERVER_SUSPENDED,
        SERVER_INVALID,
        SERVER_DENIED,
        QUERY_TIMEOUT,
        CALLBACK_TIMEOUT
    }

    /** The check that the server address is set. */
    public enum PrimaryCheck {
        DEFAULT("server url is empty");

        private final String message;

        PrimaryCheck(String message) {
            this.message = message;
        }

        public String value() {
            return message;
        }
    }

    /** The check that the partner code is set. */
    public enum PartnerCheck {
        DEFAULT("partner code is empty");

        private final String message;

        PartnerCheck(String message) {
            this.message = message;
        }

        public String value() {
            return message;
        }
    }

    public static void write(Level level, String message) {
        StatusStrings.record(level.name(), message);
    }

    public static void mark(Level level) {
        StatusStrings.record(level.name(), String.valueOf(System.currentTimeMillis()));
    }

    /** The error as JSON: its message, its class and the first frame of its stack. */
    public static JSONObject describe(Throwable t) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", t.getMessage());
            json.put("exception", t.getClass().getName());
            StackTraceElement[] trace = t.getStackTrace();
            if (trace.length > 0) {
                json.put("at", trace[0].toString());
            }
        } catch (Throwable ignored) {
            // an incomplete description is still returned
        }
        return json;
    }
}
