// Stand-in for Google Play Billing (com.android.billingclient.api): the outcome of a billing call.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    static BillingResult unavailable() {
        return new BillingResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                "Billing service unavailable on device.");
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** The name the app's code calls getResponseCode by. */
    public int b() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
