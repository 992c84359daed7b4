/*
 * Builds a config object for a class loaded by name at run time and copies each TDRiskOption
 * setting into it through ReflectUtils. It then builds the config and passes it, with the activity
 * and a callback proxy, to a static factory on a second class. The proxy routes the SDK's
 * callbacks into the caller's TDRiskCaptchaCallback through CaptchaCallbackHandler. applyField
 * then gives the returned instance a country-dependent name and value, and a final call starts it.
 * lastLaunchTime and launched together debounce repeat launches within one second of a successful
 * one.
 */
package com.telriren.mobrisk.bridge;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.mobrisk.TDRiskCaptchaCallback;
import com.telriren.mobrisk.TDRiskOption;
import com.telriren.mobrisk.helper.ReflectUtils;
import com.telriren.mobrisk.callback.CaptchaCallbackHandler;

import java.lang.reflect.Proxy;

/**
 * Launcher for captcha UI.
 */
public class CaptchaLauncher {

    /**
     * Holds the time of the last call that got past the debounce, taken from elapsedRealtime so
     * changes to the wall clock do not affect it.
     */
    private static long lastLaunchTime = 0;
    /**
     * Set only after a launch finishes without an exception and never reset here, so the debounce
     * cannot apply until the first success.
     */
    public static boolean launched = false;

    public static void launch(Activity activity, TDRiskOption option,
            TDRiskCaptchaCallback callback) {

        // Example: a success at 5000 ms and a next call at 5800 ms gives 800 ≤ 1000, so the call
        // returns; a call at 6001 ms proceeds. Skipped calls leave lastLaunchTime unchanged.
        if (launched && SystemClock.elapsedRealtime() - lastLaunchTime <= 1000) {
            return; // debounce within 1s
        }
        // Stamped before the attempt, so once launched is true, a failed attempt still counts as
        // the latest launch time.
        lastLaunchTime = SystemClock.elapsedRealtime();

        try {
            Class<?> configClass = Class.forName(decode("", 120));
            Object configInstance = configClass.newInstance();

            ReflectUtils.invokeByName(configClass, configInstance, decode("", 108), option.getPartnerCode());
            ReflectUtils.invokeByName(configClass, configInstance, decode("", 48), option.getAppName());

            String language = option.getLanguage();
            // isEmpty rejects null and empty values, and isDigitsOnly rejects signs and spaces, so
            // "07" gives 7 but "-1" is skipped. A digit string beyond int range makes parseInt
            // throw, and the catch below then aborts the whole launch.
            if (!TextUtils.isEmpty(language) && TextUtils.isDigitsOnly(language)) {
                int langCode = Integer.parseInt(language);
                // Zero is left out, so the config keeps its own language setting.
                if (langCode > 0) {
                    ReflectUtils.invokeByName(configClass, configInstance, decode("", 62), langCode);
                }
            }

            ReflectUtils.invokeByName(configClass, configInstance, decode("", 98), option.getOpenLog());
            ReflectUtils.invokeByName(configClass, configInstance, decode("", 87), option.getNoFMDevice());
            ReflectUtils.invokeByName(configClass, configInstance, decode("", 86), option.getNeedSeqid());
            ReflectUtils.invokeByName(configClass, configInstance, decode("", 125), option.getTapToClose());
            ReflectUtils.invokeByName(configClass, configInstance, decode("", 126), option.getHideLoadHud());
            ReflectUtils.invokeByName(configClass, configInstance, decode("", 67), option.getHideWebCloseButton());
            ReflectUtils.invokeByName(configClass, configInstance, decode("", 38), option.getSkipCaptcha());
            ReflectUtils.invokeByName(configClass, configInstance, decode("", 64), option.getMfaId());

            Class<?> sdkClass = Class.forName(decode("", 25));
            Class<?> callbackClass = Class.forName(decode("", 66));

            // The proxy is created with the SDK class's loader so that its interface type matches
            // what the factory expects; every method call on it goes to CaptchaCallbackHandler.
            Object callbackProxy = Proxy.newProxyInstance(
                    sdkClass.getClassLoader(),
                    new Class[]{callbackClass},
                    new CaptchaCallbackHandler(callback));

            // The build step runs after every setter above, so the built config carries all the
            // option values.
            Object builtConfig = ReflectUtils.invokeByName(configClass, configInstance, decode("", 19));
            // A null target means a static method; the instance it returns is the one configured
            // and started below.
            Object sdkInstance = ReflectUtils.invokeByName(sdkClass, null, decode("", 89),
                    activity, builtConfig, callbackProxy);

            // A null country makes equals throw inside applyField, so the start call is skipped
            // and launched stays false.
            applyField(sdkInstance, option.getCountry());

            ReflectUtils.invokeByName(sdkClass, sdkInstance, decode("", 6));

            // Reached only when every reflective step above returned normally.
            launched = true;
        } catch (Exception e) {
            // Any failure from the class lookup through the start call is printed and swallowed,
            // so the caller receives no signal.
            e.printStackTrace();
        }
    }

    // Passes a country-dependent pair of values to the SDK instance.
    private static void applyField(Object sdkInstance, String country) {
        String fieldName = null;
        String fieldValue = null;

        // The three known countries each select their own pair, and any other value falls through
        // to the final branch.
        if (country.equals(decode("", 96))) {
            fieldValue = decode("", 62);
            fieldName = decode("", 50);
        } else if (country.equals(decode("", 68))) {
            fieldValue = decode("", 46);
            fieldName = decode("", 112);
        } else if (country.equals(decode("", 84))) {
            fieldValue = decode("", 61);
            fieldName = decode("", 89);
        } else {
            fieldValue = decode("", 76);
            fieldName = decode("", 7);
        }

        // Invoked with the SDK instance as the target, so the pair applies to this instance only.
        ReflectUtils.invokeByClassName(decode("", 4), sdkInstance,
                decode("", 40), fieldName, fieldValue, 1);
    }

    // Decodes an obfuscated string: hex-like pairs, then a chained XOR.
    private static String decode(String data, int hashKey) {
        String result = "";
        try {
            // Two input characters form one byte, so an odd trailing character is ignored.
            int sLen = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[sLen];
            for (int i = 0; i < sLen; i++) {
                // The high and low halves of each byte come from each character's position in the
                // lookup string.
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                int val = high | low;
                bytes[i] = (byte) val;
            }

            // Example: hashKey 120 is 0x78, and 0x78 ^ 0x3c gives 0x44.
            byte key = (byte) (hashKey ^ 0x3c);
            bytes[0] ^= 0x6a;
            for (int i = 1; i < sLen; i++) {
                // bytes[i - 1] has already been transformed, so each output byte depends on every
                // byte before it.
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
