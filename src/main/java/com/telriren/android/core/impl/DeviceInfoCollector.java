package com.telriren.android.core.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telriren.android.core.util.BuildVersion;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceInfoCollector {

    private static final String RESERVED_TEXT = decodeString("", 1);
    private static final String RESERVED_TEXT_EXTRA = decodeString("", 47);
    public static final String[] reflectionNames = {decodeString("", 72), decodeString("", 59),
            decodeString("", 5), decodeString("", 71), decodeString("", 118), decodeString("", 71),
            decodeString("", 66), decodeString("", 61), decodeString("", 119), decodeString("", 25),
            decodeString("", 35), decodeString("", 75), decodeString("", 29)};
    private static HashMap valueCache = new HashMap();
    public static final String[] keyNames = {decodeString("", 63), decodeString("", 10),
            decodeString("", 123), decodeString("", 71), decodeString("", 57), decodeString("", 44),
            decodeString("", 30), decodeString("", 120), decodeString("", 0), decodeString("", 40),
            decodeString("", 20), decodeString("", 89), decodeString("", 124), decodeString("", 32),
            decodeString("", 79), decodeString("", 51)};

    private static Object invokeNoArg(Object target, Class cls, String methodName) {
        try {
            Method method = cls.getDeclaredMethod(methodName);
            return method.invoke(target);
        } catch (Throwable t) {
            return null;
        }
    }

    private static String invokeAsString(Object target, Class cls, String methodName, Class[] paramTypes, Object... args) {
        try {
            Method method = cls.getDeclaredMethod(methodName, paramTypes);
            Object result = method.invoke(target, args);
            if (result == null) {
                return decodeString("", 51);
            }
            return result.toString().isEmpty() ? "" : result.toString();
        } catch (Throwable t) {
            return decodeString("", 114);
        }
    }

    private static Object getCached(String cacheKey, ValueSupplier supplier) {
        Object value;
        if (!valueCache.containsKey(cacheKey) || TextUtils.isEmpty(cacheKey)) {
            if (supplier != null) {
                value = supplier.supply();
            } else {
                value = null;
            }
            if (value != null) {
                valueCache.put(cacheKey, value);
            }
        } else {
            value = valueCache.get(cacheKey);
        }
        return value;
    }

    private static String joinParts(String a, String b) {
        if (a == null || "".equals(a)) {
            a = decodeString("", 14);
        }
        if (b == null || "".equals(b)) {
            b = decodeString("", 104);
        }
        return a + decodeString("", 58) + b;
    }

    public static Map getDeviceInfo(Context context, TelephonyManager manager) {
        int method = 1;
        Map map = new HashMap<String, String>();
        try {
            Class<?> multiImplClass = Class.forName(decodeString("", 96));
            Object multiImpl = multiImplClass.getConstructor(Context.class).newInstance(context);
            map = collectInfo(context, manager, multiImpl, multiImplClass);
            if (map.size() <= 0) {
                method = 0;
            }
        } catch (Exception e) {
            method = 0;
        }
        if (method == 0 && BuildVersion.isAtLeast(23)) {
            int phoneType = (Integer) getCached(reflectionNames[0], new TelephonyTask(manager));
            if (phoneType >= 2) {
                map = collectInfo(context, manager, manager, manager.getClass());
                if (map.size() > 0) {
                    method = 2;
                }
            }
        }
        if (method == 0) {
            try {
                Class<?> subscriptionClass = Class.forName(decodeString("", 94));
                Object subscriptionManager = context.getSystemService(decodeString("", 13));
                if (subscriptionManager == null) {
                    subscriptionManager = invokeNoArg(null, subscriptionClass, decodeString("", 3));
                }
                map = collectInfo(context, manager, subscriptionManager, subscriptionClass);
                if (map.size() > 0) {
                    method = 3;
                }
            } catch (ClassNotFoundException e) {
            }
        }
        if (method == 0) {
            map = getFallbackInfo(context, manager);
        }
        map.put(keyNames[15], "");
        return map;
    }

    static Map collectInfo(Context context, TelephonyManager manager, Object target, Class targetClass) {
        Map resultMap = new HashMap();
        if (decodeString("", 69).equals(targetClass.getName()) && BuildVersion.isAtLeast(23)) {
            // fails fast when manager is null
            manager.getClass();
        }
        SimInfo sim0 = querySimInfo(0, context);
        SimInfo sim1 = querySimInfo(1, context);
        int sub0 = sim0 != null ? sim0.getSubscriptionId() : 0;
        int sub1 = sim1 != null ? sim1.getSubscriptionId() : 1;
        TelephonyManager telephonyManager = manager;
        Class targetClass2 = targetClass;
        Class<Integer> intType = int.class;
        String countryIso0 = invokeAsString(target, targetClass2, keyNames[6], new Class[0], Integer.valueOf(sub0));
        if (decodeString("", 61).equals(countryIso0) || "".equals(countryIso0)) {
            countryIso0 = (String) getCached(reflectionNames[4], new CountryIsoProvider(telephonyManager));
        }
        String mergedCountryIso = joinParts(countryIso0, invokeAsString(target, targetClass2, keyNames[6], new Class[0], Integer.valueOf(sub1)));
        resultMap.put(keyNames[6], mergedCountryIso);
        // result is not used
        decodeString("", 108);
        String displayName0 = sim0 != null ? sim0.getDisplayName() : invokeAsString(target, targetClass2, keyNames[7], new Class[0], Integer.valueOf(sub0));
        if (decodeString("", 7).equals(displayName0)) {
            displayName0 = (String) getCached(reflectionNames[5], new TelephonyOperatorProvider(telephonyManager));
        }
        String mergedDisplayName = joinParts(displayName0, sim1 != null ? sim1.getDisplayName() : "");
        resultMap.put(keyNames[7], mergedDisplayName);
        // result is not used
        decodeString("", 126);
        String slotKey0 = sim0 != null ? sim0.getSlotKey() : invokeAsString(target, targetClass2, keyNames[8], new Class[0], Integer.valueOf(sub0));
        if (decodeString("", 124).equals(slotKey0)) {
            slotKey0 = (String) getCached(reflectionNames[6], new OperatorNameHandler(telephonyManager));
        }
        String mergedSlotKey = joinParts(slotKey0, sim1 != null ? sim1.getSlotKey() : "");
        resultMap.put(keyNames[8], mergedSlotKey);
        String simOperator0 = invokeAsString(target, targetClass2, keyNames[9], new Class[0], Integer.valueOf(0));
        if (decodeString("", 58).equals(simOperator0)) {
            simOperator0 = (String) getCached(reflectionNames[7], new SimOperatorSupplier(telephonyManager));
        }
        String mergedSimOperator = joinParts(simOperator0, invokeAsString(target, targetClass2, keyNames[9], new Class[0], Integer.valueOf(1)));
        resultMap.put(keyNames[9], mergedSimOperator);
        String softwareVersion0 = invokeAsString(target, targetClass2, keyNames[10], new Class[0], Integer.valueOf(sub0));
        if (decodeString("", 107).equals(softwareVersion0)) {
            softwareVersion0 = "" + getCached(reflectionNames[8], new TelephonyTask(telephonyManager));
        }
        String mergedSoftwareVersion = joinParts(softwareVersion0, invokeAsString(target, targetClass2, keyNames[10], new Class[0], Integer.valueOf(sub1)));
        resultMap.put(keyNames[10], mergedSoftwareVersion);
        resultMap.put(keyNames[11], joinParts("", ""));
        return resultMap;
    }

    public static class SimInfo {
        String displayName;
        String label;
        String slotKey;
        int subscriptionId;

        String getDisplayName() {
            return this.displayName;
        }

        String getSlotKey() {
            return this.slotKey;
        }

        int getSubscriptionId() {
            return this.subscriptionId;
        }

        public SimInfo(int subscriptionId, String label, String displayName, String slotKey) {
            this.subscriptionId = subscriptionId;
            this.label = label;
            this.displayName = displayName;
            this.slotKey = slotKey;
        }
    }

    public static SimInfo querySimInfo(int slotId, Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(decodeString("", 85)),
                    new String[]{decodeString("", 10), decodeString("", 9), decodeString("", 89),
                            decodeString("", 115), decodeString("", 88)},
                    decodeString("", 79), new String[]{String.valueOf(slotId)}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
            } else {
                int subId = cursor.getInt(cursor.getColumnIndex(decodeString("", 64)));
                String displayName = cursor.getString(cursor.getColumnIndex(decodeString("", 46)));
                int simSlot = cursor.getInt(cursor.getColumnIndex(decodeString("", 61)));
                int subKey = cursor.getInt(cursor.getColumnIndex(decodeString("", 87)));
                String simSlotKey = simSlot + String.format(Locale.US, decodeString("", 26), Integer.valueOf(subKey));
                if (subId > 0) {
                    SimInfo simInfo = new SimInfo(subId, null, displayName, simSlotKey);
                    if (cursor != null) {
                        cursor.close();
                    }
                    return simInfo;
                } else if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static void clearCache() {
        valueCache.clear();
    }

    public static Map getFallbackInfo(Context context, TelephonyManager manager) {
        Map info = new HashMap<String, String>();
        SimInfo simInfo = querySimInfo(0, context);
        String deviceId = (String) getCached(reflectionNames[4], new CountryIsoProvider(manager));
        info.put(keyNames[6], deviceId);
        if (simInfo != null) {
            info.put(keyNames[7], simInfo.getDisplayName());
            info.put(keyNames[8], simInfo.getSlotKey());
        } else {
            info.put(keyNames[7], (String) getCached(reflectionNames[5], new TelephonyOperatorProvider(manager)));
            info.put(keyNames[8], (String) getCached(reflectionNames[6], new OperatorNameHandler(manager)));
        }
        info.put(keyNames[9], manager.getSimState() == 5 ? (String) getCached(reflectionNames[7], new SimOperatorSupplier(manager)) : "");
        Integer simSerialNumber = (Integer) getCached(reflectionNames[8], new TelephonyTask(manager));
        int rawValue = simSerialNumber;
        try {
            Class<?> unsafeClass = Class.forName(decodeString("", 49));
            unsafeClass.getDeclaredMethod(decodeString("", 19), Integer.TYPE, Object.class)
                    .invoke(unsafeClass, 46, new Object[]{simSerialNumber});
        } catch (Throwable t) {
        }
        String finalValue = "" + rawValue;
        info.put(keyNames[10], finalValue);
        info.put(keyNames[11], "");
        return info;
    }

    private static String decodeString(String data, int xorByte) {
        try {
            char[] charArray = data.toCharArray();
            int length = charArray.length / 2;
            byte[] bytes = new byte[length];
            int index = 0;
            while (index < length) {
                bytes[index] = (byte) ((("".indexOf(charArray[index * 2]) << 4) | "".indexOf(charArray[(index * 2) + 1])));
                index++;
            }
            byte prevByte = (byte) (bytes[0] ^ 98);
            bytes[0] = prevByte;
            int index2 = 1;
            byte keyByte = (byte) (xorByte ^ 89);
            while (index2 < bytes.length) {
                prevByte = (byte) (prevByte ^ (bytes[index2] ^ keyByte));
                bytes[index2] = prevByte;
                index2++;
            }
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    interface ValueSupplier {
        Object supply();
    }

}
