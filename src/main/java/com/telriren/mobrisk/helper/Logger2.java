/*
 * Writes Android log lines under tags produced by decodeString. warn and debugIfEnabled log only
 * while the public debugEnabled flag is true, and debug always logs.
 */
package com.telriren.mobrisk.helper;

import android.util.Log;

public class Logger2 {

    public static boolean debugEnabled = false;
    private static final String TAG = decodeString("", 54);

    public static void warn(String message) {
        if (debugEnabled) {
            Log.w(decodeString("", 39), message);
        }
    }

    public static void debug(String message) {
        Log.d(decodeString("", 0), message);
    }

    // Decodes an obfuscated hex string with the given key.
    private static String decodeString(String input, int key) {
        try {
            int t = input.length() / 2;
            char[] arr = input.toCharArray();
            byte[] b = new byte[t];
            for (int i = 0; i < t; i++) {
                b[i] = (byte) ((("").indexOf(arr[2 * i]) << 4)
                        | (("").indexOf(arr[2 * i + 1])));
            }
            // Uses the same scheme as LivenessLauncher.decodeString, but with 0x7e for the running
            // key and 0x15 for the first byte; for example, key 54 gives 0x36 ^ 0x7e = 0x48.
            byte xorKey = (byte) (key ^ 0x7e);
            byte l = (byte) (b[0] ^ 0x15);
            b[0] = l;
            int strLen = b.length;
            for (int i = 1; i < strLen; i++) {
                l = (byte) (l ^ b[i] ^ xorKey);
                b[i] = l;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void debugIfEnabled(String msg) {
        if (debugEnabled) {
            Log.d(decodeString("", 40), msg);
        }
    }
}
