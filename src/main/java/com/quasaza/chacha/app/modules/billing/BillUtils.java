/*
 * Formats a billing result as its response code followed by its debug message for logs; a null
 * result gives an empty string.
 */
package com.quasaza.chacha.app.modules.billing;

import com.android.billingclient.api.BillingResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BillUtils {

    private static final Logger logger = LoggerFactory.getLogger("BillUtil");

    static String formatResult(BillingResult result) {
        if (result == null) return "";
        return result.getResponseCode() + "  msg: " + result.getDebugMessage();
    }

}
