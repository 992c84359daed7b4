package com.telriren.android.reflect;

import android.net.wifi.WifiInfo;

import com.telriren.android.common.config.ResultConfig;

public class CellInfoFormatter extends ReflectiveInvoker {
    public static final String CLASS_NAME = decodeString("", 56 + 38);

    public CellInfoFormatter(Class kls) {
        super(kls);
        typeName = decodeString("", 115 + 2);
        methodName = decodeString("", 11);
    }

    public String formatWifiInfo(WifiInfo params1, String s) {
        return (String) invokeByName(decodeString("", 23), params1, s, ResultConfig.ResultItem);
    }


    /**
     * 解码混淆字符串
     */
    private static String decodeString(String input, int key) {
        try {
            char[] c = input.toCharArray();
            int len = c.length / 2;
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                b[i] = (byte) (("".indexOf(c[2 * i]) << 4) | ("".indexOf(c[2 * i + 1])));
            }
            byte mask = (byte) (key ^ 0x49);
            b[0] = (byte) (b[0] ^ 0x7b);
            for (int j = 1; j < len; j++) {
                b[j] = (byte) (b[j] ^ b[j - 1] ^ mask);
            }
            String origin = new String(b, "");
            return origin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
