/*
 * Exposes static entry points that reach a risk SDK only through reflection, so nothing here
 * compiles against SDK types. Class, method and key names come from decodeString, and calls go
 * through ReflectUtils with the context from ContextHolder. getSdkInfo returns the SDK's info
 * string, or on failure the JSON error text built by errorToJson. The two register methods wrap
 * the caller's callback in a dynamic proxy that implements the SDK's callback interface.
 * configureSdk turns a TDRiskOption into a string-keyed map and passes it with the context to one
 * SDK method; failures are caught inside each method.
 */
package com.telriren.mobrisk.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.mobrisk.TDErrorCodeCallback;
import com.telriren.mobrisk.TDRiskCallback;
import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.telriren.mobrisk.callback.CallbackHandler;
import com.telriren.mobrisk.callback.ErrorCodeCallbackHandler;
import com.telriren.mobrisk.helper.ContextHolder;
import com.telriren.mobrisk.helper.Logger2;
import com.telriren.mobrisk.helper.ReflectUtils;

public class RiskSdkReporter {

    public static String getSdkInfo() {
        try {
            // The call is made with a null target and the application context as its argument. The
            // result is cast to String, so a non-String return throws ClassCastException, which
            // the catch below handles.
            Object sdkInfo = ReflectUtils.invokeByClassName(decodeString("", 84), null, decodeString("", 63), ContextHolder.getContext());
            return (String)sdkInfo;
        } catch (Throwable ex) {
            // ReflectUtils.rethrowIfIllegal sees the throwable first, before it is turned into a
            // returned string.
            ReflectUtils.rethrowIfIllegal(ex);
            // The same JSON text is logged and returned, so a caller receives an error description
            // in place of SDK info and must tell the two apart itself.
            String error = errorToJson(ex).toString();
            Logger2.warn(decodeString("", 48) + error);
            return error;
        }
    }

    /**
     * Records the message, the exception class name and the first stack frame whose class name
     * contains a decoded substring. The loop stops at that first match, so at most one frame is
     * kept. Any failure while building the object yields an empty JSONObject, so callers never get
     * an exception from here.
     */
    private static JSONObject errorToJson(Throwable ex) {

        try {
            JSONObject webMessageData = new JSONObject();
            // getLocalizedMessage can be null, and org.json's put with a null value leaves the key
            // out.
            webMessageData.put(decodeString("", 13), ex.getLocalizedMessage());
            webMessageData.put(decodeString("", 18), ex.getClass().getName());

            StackTraceElement stackTraceElement[] = ex.getStackTrace();
            for (StackTraceElement element : stackTraceElement) {
                if (element.getClassName().contains(decodeString("", 119))) {
                    webMessageData.put(decodeString("", 125), element.toString());
                    break;
                }
            }

            return webMessageData;
        } catch (Throwable ignored) {
            // don't throws
        }

        return new JSONObject();
    }

    public static void registerErrorCallback(TDErrorCodeCallback tdErrorCodeCallback) {
        try {
            Class<?> riskSdkClazz = Class.forName(decodeString("", 77));
            Class<?> riskCallbackClazz = Class.forName(decodeString("", 10));
            Object riskCallback = null;
            if (tdErrorCodeCallback != null) {
                // The proxy is defined in the SDK class's loader and forwards interface calls to
                // ErrorCodeCallbackHandler, which wraps the caller's callback.
                riskCallback = Proxy.newProxyInstance(
                        riskSdkClazz.getClassLoader(),
                        new Class[]{riskCallbackClazz},
                        new ErrorCodeCallbackHandler(tdErrorCodeCallback));
            }
            // A null callback is still passed on as null rather than skipped.
            ReflectUtils.invokeDeclared(riskSdkClazz, null, decodeString("", 26),
                    new Class[]{riskCallbackClazz}, new Object[]{riskCallback});
        } catch (Throwable ex) {
            // Failures here are only logged; unlike registerRiskCallback, the caller is not told.
            String error = errorToJson(ex).toString();
            String logStr = decodeString("", 67) + error;
            Logger2.warn(logStr);
        }
    }

    public static void registerRiskCallback(TDRiskCallback tdRiskCallback) {
        try {
            Class<?> riskSdkClazz = Class.forName(decodeString("", 33));
            Class<?> riskCallbackClazz = Class.forName(decodeString("", 110));
            Object riskCallback = null;
            if (tdRiskCallback != null) {
                riskCallback = Proxy.newProxyInstance(
                        riskSdkClazz.getClassLoader(),
                        new Class[]{riskCallbackClazz},
                        new CallbackHandler(tdRiskCallback));
            }
            ReflectUtils.invokeDeclared(riskSdkClazz, null, decodeString("", 23),
                    new Class[]{riskCallbackClazz}, new Object[]{riskCallback});
        } catch (Throwable ex) {
            ReflectUtils.rethrowIfIllegal(ex);
            // When a callback was supplied, the failure is also delivered to it through onEvent as
            // JSON text, so the caller learns registration did not happen.
            if (tdRiskCallback != null) {
                String error = errorToJson(ex).toString();
                String logStr = decodeString("", 0) + error;
                Logger2.warn(logStr);
                tdRiskCallback.onEvent(error);
            }
        }
    }

    /**
     * Reads the input as pairs of characters, maps each pair through a lookup string into the high
     * and low four bits of one byte, then undoes a chained XOR and builds a String from the bytes.
     */
    private static String decodeString(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(hexChars[pos] ) << 4) | "".indexOf( hexChars[pos + 1] ));
            }

            byte keyByte = (byte) key;
            // Worked example: key 84 gives 84 ^ 11 = 95 as the per-byte key.
            keyByte = (byte) (keyByte ^ 11);

            // The first byte is XORed with the fixed 71. Each later output byte is the previous
            // output XOR the current input XOR keyByte, so the bytes must be processed strictly in
            // order.
            byte x = (byte) (bytes[0] ^ 71);
            bytes[0] = x;
            for (int i = 1; i < length; i++) {
                x = (byte) (x ^ bytes[i] ^ keyByte);
                bytes[i] = x;
            }
            return new String( bytes, "" );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the stack trace is printed and an empty string is returned, so callers
        // go on with an empty name or key instead of failing here.
        return "";
    }

    /**
     * set sdk params
     *
     * @param option Risk option
     */
    public static void configureSdk(TDRiskOption option) {
        // option must be non-null; a null option throws NullPointerException inside this try and
        // reaches the catch.
        try {
            Class<?> taskClazz = Class.forName(decodeString("", 12));
            Map<String, Object> globalOptions = new HashMap<>();
            globalOptions.put(decodeString("", 94), option.getPartnerCode());
            globalOptions.put(decodeString("", 46), option.getCountry());
            globalOptions.put(decodeString("", 44), option.getAppKey());
            globalOptions.put(decodeString("", 6), decodeString("", 30));
            // equals is called on the decoded constant, so a null platform takes the else branch.
            // Each branch writes a different decoded key and value.
            if (decodeString("", 21).equals( option.getPlatform() )) {
                globalOptions.put(decodeString("", 3), decodeString("", 45));
            } else {
                globalOptions.put(decodeString("", 55), decodeString("", 120));
            }

            // TextUtils.isEmpty is true for both null and "", so optional strings are sent only
            // when they have content.
            if (!TextUtils.isEmpty(option.getEnterpriseUrl())) {
                globalOptions.put( decodeString("", 12), option.getEnterpriseUrl());
            }
            if (!TextUtils.isEmpty(option.getDomain())) {
                globalOptions.put( decodeString("", 14), option.getDomain());
            }
            if (!TextUtils.isEmpty(option.getAppName())) {
                globalOptions.put( decodeString("", 69), option.getAppName());
            }
            // 客户端唯一标识
            if (!TextUtils.isEmpty(option.getClientKey())) {
                globalOptions.put( decodeString("", 125), option.getClientKey());
            }
            // 多进程
            if (!TextUtils.isEmpty(option.getCustomProcessName())) {
                globalOptions.put( decodeString("", 23), option.getCustomProcessName());
            }
            // 渠道号
            if (!TextUtils.isEmpty(option.getChannel())) {
                globalOptions.put( decodeString("", 87), option.getChannel());
            }
            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                globalOptions.put( decodeString("", 76), option.getCollectLevel());
            }
            // For the numeric options, 0 means unset, and a value of 0 is never sent.
            if (option.getHttpTimeOut() != 0) {
                globalOptions.put( decodeString("", 112), option.getHttpTimeOut());
            }
            if (option.getBlackBoxMaxSize() != 0) {
                globalOptions.put( decodeString("", 99), option.getBlackBoxMaxSize());
            }
            if (option.getWaitTime() != 0) {
                globalOptions.put( decodeString("", 65), option.getWaitTime());
            }
            // For these flags, true puts false under its key, while false puts nothing. For
            // example, getRunningTasks() returning true stores false.
            if (option.getForceTLSVersion()) {
                globalOptions.put( decodeString("", 23), false);
            }
            if (option.getDebugger()) {
                globalOptions.put( decodeString("", 85), true);
            }
            // 关闭 运行进程获取
            if (option.getRunningTasks()) {
                globalOptions.put( decodeString("", 61), false);
            }
            // 关闭 获取安装应用列表
            if (option.getInstallPackageList()) {
                globalOptions.put( decodeString("", 46), false);
            }
            // 强制开启 GPS
            if (option.getGPS()) {
                globalOptions.put( decodeString("", 13), true);
            }
            if (option.getReadPhone()) {
                globalOptions.put( decodeString("", 98), false);
            }
            // 传感器
            if (option.getSensor()) {
                globalOptions.put( decodeString("", 6), false);
            }
            // The value inside this if is always true, so only true is ever written for these two
            // options.
            if (option.getAlwaysDemotion()) {
                globalOptions.put( decodeString("", 25), option.getAlwaysDemotion());
            }
            // 是否使用降级数据
            if (option.getUseDemotionData()) {
                globalOptions.put( decodeString("", 119), option.getUseDemotionData());
            }
            // WIFI MAC disable
            if (option.isWifiMacDisable()) {
                globalOptions.put( decodeString("", 54), false);
            } else {
                globalOptions.put( decodeString("", 69), true);
            }
            // Google AID disable
            if (option.isGoogleAidDisable()) {
                globalOptions.put( decodeString("", 21), false);
            } else {
                globalOptions.put( decodeString("", 57), true);
            }
            // OAID disable
            if (option.isOaidDisable()) {
                globalOptions.put( decodeString("", 18), false);
            } else {
                globalOptions.put( decodeString("", 104), true);
            }
            // Storage ID disable
            if (option.isStorageIdDisable()) {
                globalOptions.put( decodeString("", 30), false);
            } else {
                globalOptions.put( decodeString("", 19), true);
            }
            // The mask, custom message and credit flag are put unconditionally; HashMap accepts
            // null values, so nulls reach the SDK as they are.
            globalOptions.put( decodeString("", 6), option.getOptionsMask());
            // custom message
            globalOptions.put( decodeString("", 121), option.getCustomMessage());

            globalOptions.put(decodeString("", 24), option.getSupportForCredit());

            String env = "";
            if (!TextUtils.isEmpty(option.getEnv())) {
                env = option.getEnv();
            }

            // The whole map is logged, but only when Logger2 debug output is enabled.
            String logStr = decodeString("", 43) + globalOptions.toString();
            Logger2.debugIfEnabled(logStr);
            // The parameter types are given exactly, so the target method must take (Context,
            // Map).
            ReflectUtils.invokeDeclared(taskClazz, null, decodeString("", 65),
                    new Class[]{Context.class, Map.class}, new Object[]{ContextHolder.getContext(), globalOptions});
        } catch (Throwable ex) {
            // Failures that rethrowIfIllegal does not rethrow are dropped without a log.
            ReflectUtils.rethrowIfIllegal(ex);
        }
    }
}
