package com.telriren.mobrisk;

/**
 * Receives the risk SDK's error codes; set with {@link TDRisk#setOnErrorCodeListener(TDErrorCodeCallback)}.
 */
public interface TDErrorCodeCallback {
    void onResult(int errorCode, String errorMsg);
}
