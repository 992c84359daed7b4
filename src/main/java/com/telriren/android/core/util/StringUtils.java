package com.telriren.android.core.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Map LOOKUP_TABLE = new NetworkTypeNames();
    private static final Pattern DELIMITER_PATTERN = Pattern.compile(decryptString("", 5));

    public static String reverse2(String sid) {
        return TextUtils.isEmpty(sid) ? sid : new StringBuilder(sid).reverse().toString();
    }

    // Hex-decodes the input, then undoes the chained XOR over its bytes.
    private static String decryptString(String encrypted, int seedXor) {
        try {
            byte[] data = CONCAT_STRING_HEX2BYTES(encrypted);

            byte seed = (byte) (seedXor ^ 0x4c);
            byte prev = (byte) (data[0] ^ 0x37);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ seed);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] CONCAT_STRING_HEX2BYTES(String hex) {
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        char[] chars = hex.toCharArray();
        String HEX = "";
        for (int i = 0; i < len; i++) {
            int hi = HEX.indexOf(chars[i * 2]) << 4;
            int lo = HEX.indexOf(chars[i * 2 + 1]);
            out[i] = (byte) (hi | lo);
        }
        return out;
    }
    
    public static List split(String targetString, String delimiter) {
        final List<String> result = new ArrayList();
        if (targetString != null && targetString.length() != 0) {
            if (delimiter != null && delimiter.length() != 0) {
                if (targetString.equals(delimiter)) {
                    return result;
                }

                while (true) {
                    int delIndex = targetString.indexOf(delimiter);
                    if (delIndex == -1) {
                        if (!isBlank(targetString)) {
                            result.add(targetString);
                        }
                        break;
                    }

                    if (delIndex != 0) {
                        if (delIndex < 1) {
                            continue;
                        }
                        result.add(targetString.substring(0, delIndex));
                    }

                    targetString = targetString.substring(delIndex + delimiter.length());
                }
            } else {
                result.add(targetString);
            }
        }
        return result;
    }

    public static boolean isBlank(String string) {
        return string == null || "".equals(string.trim()) || string.length() == 0;
    }

    public static boolean allEmpty(String... strings) {
        if (strings == null) return true;
        for (String s : strings) {
            if (s != null && !"".equals(s) && s.length() > 0) return false;
        }
        return true;
    }
}
