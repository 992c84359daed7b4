package com.telriren.mobrisk;

/**
 * Receives the device blackbox (or, when the risk SDK cannot be reached, a JSON error text) from
 * {@link TDRisk#getBlackBox(TDRiskCallback)}.
 */
public interface TDRiskCallback {
    void onEvent(String blackBox);
}
