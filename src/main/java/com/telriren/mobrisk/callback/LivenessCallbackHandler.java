/*
 * Turns calls on a dynamic proxy into TDRiskLivenessCallback results: invoke answers three
 * identity-style calls from the proxy's class and returns null for everything else when the
 * callback is null. Otherwise it forwards a one-argument success or a three-argument error,
 * converting each argument to text.
 */
package com.telriren.mobrisk.callback;

import com.telriren.mobrisk.TDRiskLivenessCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class LivenessCallbackHandler implements InvocationHandler {
    TDRiskLivenessCallback callback;

    // Decodes an obfuscated string: two characters per byte, then a chained XOR with the key
    private static String decode(String guid, int c) {
        try {
            int len = guid.length() / 2;
            char[] strChars = guid.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                int h = "".indexOf(strChars[index]) << 4;
                int l = "".indexOf(strChars[index + 1]);
                int total = h | l;
                result[i] = (byte) total;
            }
            // Unlike the other handlers, c is used directly as the key with no XOR, while the
            // first raw byte is still XORed with 64.
            byte k = (byte) c;
            byte t = (byte) (result[0] ^ 64);
            result[0] = t;
            for (int i = 1; i < len; i++) {
                t = (byte) (t ^ result[i] ^ k);
                result[i] = t;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public LivenessCallbackHandler(TDRiskLivenessCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 92))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decode("", 85))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decode("", 32))) {
            return (args != null && proxy == args[0]);
        } else if (callback == null) {
            return null;
        }

        // The argument count is checked together with the name, so a matching name with another
        // count falls through to null.
        if (method.getName().equals(decode("", 116)) && args.length == 1) {
            callback.onSuccess(String.valueOf(args[0]));
        } else if (method.getName().equals(decode("", 56)) && args.length == 3) {
            // String.valueOf turns each null argument into the text null.
            callback.onError(String.valueOf(args[0]), String.valueOf(args[1]), String.valueOf(args[2]));
        }
        return null;
    }
}
