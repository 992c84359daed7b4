package com.telriren.android.core.util2;

import android.util.Log;

import java.util.Locale;

public class Logger2 {

    public static boolean debugEnabled = false;
    public static boolean infoEnabled = false;
    public static boolean warnEnabled = false;

    private static final String logPrefix = decode("", 35);

    private static String threadPrefix() {
        return String.format(Locale.US, decode("", 14), Thread.currentThread().getName());
    }

    public static void i(String msg) {
        Log.i(decode("", 17), msg);
    }

    public static void enableAll() {
        debugEnabled = true;
        infoEnabled = true;
        warnEnabled = true;
    }

    public static void e(String message) {
        Log.e(decode("", 9), message);
    }

    public static void w(String format, Object... args) {
        final String msg = String.format(
                Locale.US,
                threadPrefix() + format,
                args);
        Log.w(decode("", 59), msg);
    }

    // Decodes a hex string whose bytes are chained with XOR against the key.
    private static String decode(String origin, int customKey) {
        try {
            int n = origin.length() / 2;
            char[] chars = origin.toCharArray();
            byte[] out = new byte[n];
            for (int i = 0; i < n; i++) {
                int c0 = "".indexOf(chars[i * 2]);
                int c1 = "".indexOf(chars[i * 2 + 1]);
                out[i] = (byte) (c0 << 4 | c1);
            }
            int index = customKey ^ 0x12;
            out[0] ^= 115;
            for (int i = 1; i < n; i++) {
                out[i] ^= index;
                out[i] ^= out[i - 1];
            }
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
