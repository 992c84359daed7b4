package com.telriren.liveness.cw.libproject.entity;

/**
 * An error code of the liveness pages, passed to {@code FrontDetectCallback.onLivenessFail}.
 */
public class ErrorInfo {
    private final int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + "}";
    }
}
