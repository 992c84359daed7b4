package com.telriren.android.reflect;

import android.content.Context;

public class EventReporter extends ReflectiveInvoker {
    public static final String CLASS_NAME = decodeString("", 121 + 5);

    public EventReporter(Class kls) {
        super(kls);
        typeName = decodeString("", 6 + 31);
        methodName = decodeString("", 113);
    }


    public void report(final Context params1, final int params2, final String params3, final String params4) {
        invokeByName(decodeString("", 35), params1, params2, params3, params4);
    }

    public void notifyEvent(String param1) {
        invokeByName(decodeString("", 100), new Object[]{});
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
            byte mask = (byte) (key ^ 0x15);
            b[0] = (byte) (b[0] ^ 0x71);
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
