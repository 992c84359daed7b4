/*
 * Turns calls on a dynamic proxy into TDRiskCallback events: invoke answers three identity-style
 * calls from the proxy's class and forwards a one-argument call as text through onEvent. Method
 * names are matched against strings that decode rebuilds on every call.
 */
package com.telriren.mobrisk.callback;

import com.telriren.mobrisk.TDRiskCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class CallbackHandler implements InvocationHandler {
    TDRiskCallback callback;

    // Decodes an obfuscated string: two characters per byte, then a chained XOR with the key
    private static String decode(String guid, int c) {
        try {
            // Integer division drops an odd trailing character, and every two characters make one
            // byte.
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

            byte k = (byte) (c ^ 37);
            byte t = (byte) (result[0] ^ 50);
            result[0] = t;
            // Each byte XORs the previous output, the raw byte and k: for c = 83, k = 83 ^ 37 =
            // 118, so t1 = t0 ^ b1 ^ 118.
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

    public CallbackHandler(TDRiskCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 83))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decode("", 46))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decode("", 111))) {
            return (args != null && proxy == args[0]);
        }

        // The call is forwarded only with exactly one argument and a non-null callback, and a null
        // argument arrives as the text null.
        if (method.getName().equals(decode("", 58)) && args.length == 1 && callback != null) {
            callback.onEvent(String.valueOf(args[0]));
        }
        return null;
    }
}
