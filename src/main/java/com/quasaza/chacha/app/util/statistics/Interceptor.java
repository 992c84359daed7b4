/*
 * Adjusts event parameters just before they are sent. For the two payment events it returns a copy
 * of the bundle whose "value" has been converted from a string to a float. Every other event gets
 * back the very bundle it passed in.
 */
package com.quasaza.chacha.app.util.statistics;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 埋点传递之前拦截器，可以对埋点事件参数进行处理，修改值，变量等操作
 */
public class Interceptor {
    /**
     * Works on a copy, so the caller's bundle keeps its string. A missing "value" becomes 0f, and
     * "9.99" becomes 9.99f. If parsing fails, the copy is returned with "value" still a string.
     */
    private static Bundle parseValueToFloat(Bundle bundle) {
        Bundle b = bundle;
        try {
            b = new Bundle(bundle);
            float value = Float.parseFloat(b.getString("value", "0"));
            b.putFloat("value", value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return b;
    }

    static Bundle filterPayBundle(String eventName, Bundle bundle) {
        // An empty event name or a null bundle skips the switch, and the input is returned
        // unchanged.
        if (!TextUtils.isEmpty(eventName) && bundle != null) {
            switch (eventName) {
                case "PAY_SUBSCRIBE":
                case "PAY_PURCHASE":
                    return parseValueToFloat(bundle);
            }
        }
        return bundle;
    }
}
