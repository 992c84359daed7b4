/*
 * A raw HashMap that the constructor fills with eighteen integer keys, each mapped to a label
 * string from decode. Keys 2, 7 and 10 are never put, so get returns null for them and for any key
 * outside 0 to 20.
 */
package com.telriren.android.core.util;

import java.util.HashMap;

class NetworkTypeNames extends HashMap {

    NetworkTypeNames() {
        // The int keys are autoboxed to Integer, so lookups must use Integer keys; get(0L) boxes
        // to Long and finds nothing.
        put(0, decode("",
                51));
        put(1, decode("",
                44));
        // No entry for 2 is put here.
        put(3, decode("",
                98));
        put(4, decode("",
                36));
        put(5, decode("",
                88));
        put(6, decode("",
                10));
        // No entry for 7 is put here.
        put(8, decode("",
                84));
        put(9, decode("",
                69));
        // No entry for 10 is put here.
        put(11, decode("",
                19));
        put(12, decode("",
                88));
        put(13, decode("",
                81));
        put(14, decode("",
                77));
        put(15, decode("",
                62));
        put(16, decode("",
                15));
        put(17, decode("",
                5));
        put(18, decode("",
                47));
        put(19, decode("",
                0));
        put(20, decode("",
                13));
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int num) {
        String result = "";
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                data[i] = (byte) ((result.indexOf(chars[pos]) << 4) | result.indexOf(chars[pos + 1]));
            }
            byte key = (byte) (num ^ 4);
            data[0] ^= 0x24;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= key ^ data[i - 1];
            }
            result = new String(data, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
