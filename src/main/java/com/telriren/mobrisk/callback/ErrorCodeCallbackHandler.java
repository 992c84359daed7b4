/*
 * Turns calls on a dynamic proxy into TDErrorCodeCallback results: invoke answers three
 * identity-style calls from the proxy's class and forwards a two-argument call as an Integer code
 * plus text through onResult. Any other call returns null.
 */
package com.telriren.mobrisk.callback;

import com.telriren.mobrisk.TDErrorCodeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ErrorCodeCallbackHandler implements InvocationHandler {
    TDErrorCodeCallback callback;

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
            // For c = 103, k = 103 ^ 25 = 126, and every later byte is chained as t ^ raw ^ k.
            byte k = (byte) (c ^ 25);
            byte t = (byte) (result[0] ^ 125);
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

    public ErrorCodeCallbackHandler(TDErrorCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 103))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decode("", 71))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decode("", 24))) {
            // Equality is reference identity with the first argument, and a null args array yields
            // false.
            return (args != null && proxy == args[0]);
        }

        // The call is forwarded only with exactly two arguments and a non-null callback, and the
        // first argument must be an Integer or the cast throws.
        if (method.getName().equals(decode("", 85)) && args.length == 2 && callback != null) {
            callback.onResult((Integer) args[0], String.valueOf(args[1]));
        }
        return null;
    }
}
