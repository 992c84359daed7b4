/*
 * Maps an incoming event id to one of five event values by comparing it with strings built by
 * decode. It then makes two static reflective calls: the first passes the chosen event, and the
 * second passes the app context, a zero, a further string and the app's version name.
 */
package com.telriren.mobrisk.bridge;

import android.text.TextUtils;

import com.telriren.mobrisk.helper.ContextHolder;
import com.telriren.mobrisk.helper.Logger2;
import com.telriren.mobrisk.helper.ReflectUtils;

/**
 * EnvChecker — maps a supported key to its value and forwards it, together with
 * the app context and version, through reflection. Unknown keys are only logged.
 */
public class EnvChecker {

    public static void checkConfig(String eventId) {
        // Null and empty ids return before any decoding or logging.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String event = null;
        // The ids are checked in order and the first match wins, so exactly one branch applies.
        if (eventId.equals(decode("", 86))) {
            event = decode("", 122);
        } else if (eventId.equals(decode("", 27))) {
            event = decode("", 25);
        } else if (eventId.equals(decode("", 15))) {
            event = decode("", 40);
        } else if (eventId.equals(decode("", 100))) {
            event = decode("", 63);
        } else if (eventId.equals(decode("", 20))) {
            event = decode("", 120);
        }

        // An unmatched id is logged with the id appended, and nothing is forwarded.
        if (event == null) {
            Logger2.warn(decode("", 82) + eventId);
            return;
        }

        // Throwable is caught, so even errors such as a missing class leave the caller unaffected;
        // if the first call throws, the second is skipped.
        try {
            ReflectUtils.invokeByClassName(decode("", 88), null, decode("", 97), event);
            ReflectUtils.invokeByClassName(decode("", 108), null, decode("", 86),
                    ContextHolder.getContext(), 0, decode("", 112),
                    com.telriren.mobrisk.helper.AppVersion.getVersionName(ContextHolder.getContext()));
        } catch (Throwable e) {
            // failures are ignored
        }
    }

    // Decodes an obfuscated string: hex-like pairs, then a chained XOR.
    private static String decode(String data, int hashKey) {
        String result = "";
        try {
            int sLen = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[sLen];
            for (int i = 0; i < sLen; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                int val = high | low;
                bytes[i] = (byte) val;
            }

            // Example: hashKey 86 is 0x56, and 0x56 ^ 0x2b gives 0x7d.
            byte key = (byte) (hashKey ^ 0x2b);
            bytes[0] ^= 0x49;
            // Each byte is combined with the already-decoded byte before it, so the chain must run
            // from left to right.
            for (int i = 1; i < sLen; i++) {
                int xor = (int) (bytes[i]) ^ (int) (bytes[i - 1]) ^ (int) (key);
                bytes[i] = (byte) xor;
            }

            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
