/*
 * Starts a liveness check through classes loaded by name at runtime. start fills a builder object
 * with TDRiskOption values through ReflectUtils.invokeByName and builds a detector from it. It
 * then passes the detector, the ContextHolder context, the SDK key and a listener proxy to static
 * methods of a second class. Class and method names come from decodeString.
 * ContextHolder.setContext must run first, or a null context is passed on, and any exception is
 * printed and swallowed.
 */
package com.telriren.mobrisk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.mobrisk.TDRiskLivenessCallback;
import com.telriren.mobrisk.TDRiskOption;
import com.telriren.mobrisk.callback.LivenessCallbackHandler;
import com.telriren.mobrisk.helper.ContextHolder;
import com.telriren.mobrisk.helper.ReflectUtils;

import java.lang.reflect.Proxy;

public class LivenessLauncher {

    /**
     * Time of the last accepted start on the elapsedRealtime clock, shared by all callers.
     */
    private static long lastStartMillis;

    public static void start(TDRiskOption option, String sdkKey, TDRiskLivenessCallback callback) {
        // ignore repeated starts within one second
        if(SystemClock.elapsedRealtime() - lastStartMillis <= 1000){
            return;
        }
        // The time is recorded before the try block, so a start that fails still blocks retries
        // for the next second.
        lastStartMillis = SystemClock.elapsedRealtime();
        try {
            Class detectorBuilderClz = Class.forName(decodeString("", 63));
            Object detectorBuilderObject = detectorBuilderClz.newInstance();
            ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 56), option.getPartnerCode());
            ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 75), option.getPartnerKey());

            if (!TextUtils.isEmpty(option.getEnv())) {
                ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 18), option.getEnv());
            }

            final String language = option.getLanguage();
            // Language is set only when it is non-empty and not all digits: "en" is applied, while
            // "123" is skipped.
            if (!TextUtils.isEmpty(language) && !TextUtils.isDigitsOnly(language)) {
                ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 110), option.getLanguage());
            }

            ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 35), option.getCountry());
            ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 114), option.isShowReadyPage());
            ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 18), option.isPlayAudio());
            ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 59), option.isShowSuccessResultPage());
            ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 72), option.isShowFailResultPage());
            ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 99), option.getlivenessDetectionThreshold());

            // Each of these four values is applied only when it is zero or more; a negative value
            // leaves the builder's own setting in place.
            if (option.getLivenessHttpTimeOut() >= 0) {
                ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 75), option.getLivenessHttpTimeOut());
            }
            if (option.getFaceMissingInterval() >= 0) {
                ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 70), option.getFaceMissingInterval());
            }
            if (option.getPrepareStageTimeout() >= 0) {
                ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 63), option.getPrepareStageTimeout());
            }
            if (option.getActionStageTimeout() >= 0) {
                ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject, decodeString("", 60), option.getActionStageTimeout());
            }


            Class clazz = Class.forName(decodeString("", 5));
            Class LivenessListenerClazz = Class.forName(decodeString("", 104));
            // Every listener call made on the proxy goes to LivenessCallbackHandler, which wraps
            // the caller's callback.
            Object proxyDetectionListener = Proxy.newProxyInstance(clazz.getClassLoader(),
                    new Class[]{LivenessListenerClazz},
                    new LivenessCallbackHandler(callback));

            // With no extra arguments, this invokes the builder's first declared method with this
            // name, and its return value is the detector.
            Object livenessDetector = ReflectUtils.invokeByName(detectorBuilderClz, detectorBuilderObject,
                    decodeString("", 107));

            ReflectUtils.invokeByName(clazz, null, decodeString("", 126),
                    ContextHolder.getContext(), livenessDetector, sdkKey, proxyDetectionListener);
            // invokeDeclared finds this static method by its empty parameter list, also searching
            // superclasses, and runs it only after the four-argument call above.
            ReflectUtils.invokeDeclared(clazz, null, decodeString("", 48), new Class[]{}, new Object[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes an obfuscated hex string with the given key.
    private static String decodeString(String input, int key) {
        // Each pair of characters gives one byte from their positions in a lookup alphabet, high
        // nibble then low nibble. The first byte is XORed with 0x20, and each later byte with the
        // previous decoded byte and with key ^ 0x32; for example, key 63 gives 0x0D. Any error is
        // printed and "" is returned.
        try {
            int t = input.length() / 2;
            char[] arr = input.toCharArray();
            byte[] b = new byte[t];
            for (int i = 0; i < t; i++) {
                b[i] = (byte) ((("").indexOf(arr[2 * i]) << 4)
                        | (("").indexOf(arr[2 * i + 1])));
            }
            byte xorKey = (byte) (key ^ 0x32);
            byte l = (byte) (b[0] ^ 0x20);
            b[0] = l;
            int strLen = b.length;
            for (int i = 1; i < strLen; i++) {
                l = (byte) (l ^ b[i] ^ xorKey);
                b[i] = l;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
