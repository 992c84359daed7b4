/*
 * Calls a static, declared, no-argument method found by name and turns the object it returns into
 * a TDAPISignResult by reading three values from it through reflection. A null return yields a
 * failure result built from the class's fixed error code and message. The strings these steps use
 * are decoded into static fields when the class loads.
 */
package com.telriren.mobrisk.bridge;

import android.content.Context;

import com.telriren.mobrisk.TDAPISignResult;
import com.telriren.mobrisk.helper.ReflectUtils;

/**
 * SignService — obtains a sign result through reflection and converts it
 * into a {@link TDAPISignResult}.
 */
public class SignService {

    private static final String reservedKey = decode("", 35);
    private static final String reservedValue = decode("", 71);

    /**
     * Shared by failureResult and parseResult, so both report 4002 when no status is available.
     */
    private static int errorCode = 4002;
    private static String errorMessage = decode("", 89);

    private static TDAPISignResult failureResult() {
        return new TDAPISignResult("", errorCode, errorMessage);
    }

    public static TDAPISignResult sign(Context context, String partnerCode) {
        // Empty type and argument arrays select a no-argument method, and the null target makes it
        // a static call.
        Object signResult = ReflectUtils.invokeDeclaredByClassName(decode("", 23),
                null, decode("", 89), new Class[]{}, new Object[]{});

        // Only a null return selects the failure path; any non-null object is parsed.
        if (signResult != null) {
            return parseResult(signResult);
        }
        return failureResult();
    }

    private static TDAPISignResult parseResult(Object signResult) {
        // Each value is read with its own class name and method name, all against the same result
        // object.
        Object sign = ReflectUtils.invokeByClassName(decode("", 63), signResult, decode("", 84));
        Object status = ReflectUtils.invokeByClassName(decode("", 39), signResult, decode("", 92));
        Object message = ReflectUtils.invokeByClassName(decode("", 31), signResult, decode("", 76));

        // a missing status value marks the result as failed
        int codeVal = status == null ? errorCode : (Integer) status;
        // sign and message are cast directly, so a null stays null and a non-String value would
        // throw ClassCastException here; likewise, status must be an Integer when present.
        return new TDAPISignResult((String) sign, codeVal, (String) message);
    }

    // Decodes an obfuscated string: hex-like pairs, then a chained XOR.
    private static String decode(String data, int hashKey) {
        String result = "";
        try {
            int sLen = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[sLen];
            for (int i = 0; i < sLen; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                int val = high | low;
                bytes[i] = (byte) val;
            }

            // Example: hashKey 35 is 0x23, and 0x23 ^ 0x33 gives 0x10.
            byte key = (byte) (hashKey ^ 0x33);
            bytes[0] ^= 0x68;
            // Each byte is XORed with the already-decoded byte before it and the key, so the
            // output depends on the full prefix.
            for (int i = 1; i < sLen; i++) {
                int xor = (int) (bytes[i]) ^ (int) (bytes[i - 1]) ^ (int) (key);
                bytes[i] = (byte) xor;
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            // On failure, result keeps its initial value.
            e.printStackTrace();
        }
        return result;
    }
}
