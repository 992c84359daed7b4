package com.telriren.android.reflect;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.common.config.ResultConfig;

public class WifiReader extends ReflectiveInvoker {
    public static final String CLASS_NAME = decodeString("", 87);

    public WifiReader(Class kls) {
        super(kls);
        typeName = decodeString("", 6 + 14);
        methodName = decodeString("", 4);
    }

    public String getBssid(final WifiInfo params0) {
        return (String) invokeByName(decodeString("", 118), new Object[]{});
    }

    public String getLocation(final Context params1, final LocationManager params2) {
        return (String) invokeByName(decodeString("", 107), params1, params2, ResultConfig.ResultItem, 53);
    }

    public String getSsid(final WifiInfo params0) {
        return (String) invokeByName(decodeString("", 61), new Object[]{});
    }

    public String getScanResults(final WifiManager params0) {
        return (String) invokeByName(decodeString("", 40), new Object[]{});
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
            byte mask = (byte) (key ^ 0x19);
            b[0] = (byte) (b[0] ^ 0x3A);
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
