package com.telriren.android.reflect;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoProvider extends ReflectiveInvoker {

    public static final String NAME = decodeString("", 75);

    public DeviceInfoProvider(Class clazz) {
        super(clazz);
        this.methodName = decodeString("", 114);
        this.typeName = decodeString("", 47);
    }

    public HashMap getExtras() {
        return null;
    }

    public String getDeviceId(Context context) {
        return (String) invokeByName(decodeString("", 85), (Object[]) new Object[0]);
    }

    // Turns character pairs into bytes, then undoes a chained XOR keyed by the given value.
    private static String decodeString(String jj, int i) {
        try {
            byte[] data;
            byte[] targetArray = new byte[jj.length() / 2];
            char[] charArray = jj.toCharArray();

            for (int i2 = 0; i2 < targetArray.length; i2++) {
                data = targetArray;
                data[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }

            byte b = (byte) (i ^ 0x5d);
            data = targetArray;
            data[0] = (byte) (data[0] ^ 0x34);
            for (int i3 = 1; i3 < targetArray.length; i3++) {
                targetArray[i3] = (byte) (targetArray[i3] ^ (targetArray[i3 - 1] ^ b));
            }

            return new String(targetArray, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public Map collectInfo(Context context, TelephonyManager taskManager) {
        return (Map) invokeByName(decodeString("", 32), context, getExtras(), taskManager);
    }
}
