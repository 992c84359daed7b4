/*
 * Starts and configures a risk SDK through reflection, using its own decodeString whose key and
 * first-byte constants differ from RiskSdkReporter's. startSdk makes one decoded call.
 * configureSdk makes two calls on one class, first passing false and then the context, partner
 * code and country. Failures are only logged as warnings.
 */
package com.telriren.mobrisk.bridge;

import com.telriren.mobrisk.TDRiskOption;
import com.telriren.mobrisk.helper.ContextHolder;
import com.telriren.mobrisk.helper.Logger2;
import com.telriren.mobrisk.helper.ReflectUtils;

public class RiskSdkStarter {
    private static String decodeString(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte)(("".indexOf( hexChars[pos] ) << 4) |  "".indexOf( hexChars[pos+1]));
            }

            byte keyByte = (byte) key;
            // Worked example: key 35 gives 35 ^ 18 = 49 as the per-byte key.
            keyByte = (byte)(keyByte ^ 18);

            byte x = (byte)(bytes[0] ^ 11);
            bytes[0] = (byte)x;
            for (int i = 1; i < length; i++) {
                x = (byte)(x ^ bytes[i] ^ keyByte);
                bytes[i] = (byte)x;
            }
            return new String( bytes, "" );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * start sdk
     */
    public static void startSdk() {
        try {
            ReflectUtils.invokeByClassName(decodeString("", 35), null, decodeString("", 86));
        } catch (Throwable ex) {
            Logger2.warn(decodeString("", 111) + ex.toString());
        }
    }

    /**
     * 设置sdk需要的参数
     *
     * @param option Risk option
     */
    public static void configureSdk(TDRiskOption option) {
        try {
            Class<?> taskClazz = Class.forName(decodeString("", 72));

            // This call, which passes false, is made before the three-argument call, in the order
            // written.
            ReflectUtils.invokeByName(taskClazz, null, decodeString("", 76), false);
            ReflectUtils.invokeByName(taskClazz, null, decodeString("", 42), ContextHolder.getContext(), option.getPartnerCode(), option.getCountry());
        } catch (Throwable ex) {
            // A failure in the first call skips the second, and the exception is only logged.
            Logger2.warn(decodeString("", 119) + ex.toString());
        }
    }

}
