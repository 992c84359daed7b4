// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): log levels.
package com.faceunity.core.utils;

public final class FULogger {
    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR, OFF
    }

    private FULogger() {
    }
}
