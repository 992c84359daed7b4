package com.telriren.mobrisk;

/**
 * Outcome of the liveness check started by {@link TDRisk#showLiveness(String, TDRiskLivenessCallback)}.
 */
public interface TDRiskLivenessCallback {
    /** @param result the liveness result as JSON text */
    void onSuccess(String result);

    void onError(String errorCode, String errorMsg, String seqId);
}
