package com.telriren.liveness.cw.api;

/**
 * Outcome of a liveness session started with {@link TDLiveness#showLiveness}.
 */
public interface TDShowLivenessCallback {
    /** @param result the verification server's answer as JSON text */
    void onSuccess(String result);

    void onError(String code, String msg, String seqId);
}
