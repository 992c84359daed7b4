package com.telriren.android.core.util;

import android.text.TextUtils;

public class ObfuscatedStrings {
    private static final String marker = decodeString("", 40);
    public static boolean containsMarker(String info) {
        return !TextUtils.isEmpty(info) && info.contains(decodeString("", 119));
    }

    private static String decodeString(String input, int seed) {
        try {
            String key = "";
            int len = input.length() / 2;
            byte[] data = new byte[len];
            char[] hex = input.toCharArray();
            for (int i = 0; i < len; ++i) {
                int high = key.indexOf(hex[i * 2]) << 4;
                int low = key.indexOf(hex[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            byte k = (byte) (0x3e ^ seed);
            byte prev = data[0] = (byte) (data[0] ^ 'E');
            for (int i = 1; i < len; ++i) {
                data[i] = (byte) (data[i] ^ prev ^ k);
                prev = data[i];
            }

            String decoded = new String(data, "");
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
