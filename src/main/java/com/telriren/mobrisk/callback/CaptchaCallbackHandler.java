/*
 * Turns calls on a dynamic proxy into TDRiskCaptchaCallback events and keeps
 * CaptchaLauncher.launched in step with them. invoke first answers three identity-style calls from
 * the proxy's class. It then drops every other call while the callback is null. Otherwise it
 * routes a ready call with no arguments, a one-argument success and a two-argument failure. Both
 * success and failure clear the shared launched flag.
 */
package com.telriren.mobrisk.callback;

import com.telriren.mobrisk.TDRiskCaptchaCallback;
import com.telriren.mobrisk.bridge.CaptchaLauncher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class CaptchaCallbackHandler implements InvocationHandler {
    TDRiskCaptchaCallback callback;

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
            // For c = 108, k = 108 ^ 74 = 38, while the first byte is XORed with 55 instead.
            byte k = (byte) (c ^ 74);
            byte t = (byte) (result[0] ^ 55);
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

    public CaptchaCallbackHandler(TDRiskCaptchaCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals(decode("", 108))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decode("", 78))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decode("", 54))) {
            return (args != null && proxy == args[0]);
        } else if (callback == null) {
            return null;
        }

        if (method.getName().equals(decode("", 4))) {
            callback.onReady();
        } else if (method.getName().equals(decode("", 115)) && args.length == 1) {
            callback.onSuccess(String.valueOf(args[0]));
            // The captcha has finished, so the launcher flag is cleared
            CaptchaLauncher.launched = false;
        } else if (method.getName().equals(decode("", 0)) && args.length == 2) {
            // The first argument must be an Integer, because a different type throws
            // ClassCastException out of invoke and launched is then not cleared.
            callback.onFailed((Integer) args[0], String.valueOf(args[1]));
            CaptchaLauncher.launched = false;
        }
        return null;
    }
}
