package com.telriren.android.core.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.telriren.android.base.config.SdkConfig;
import com.telriren.android.core.impl.DeviceInfoCollector;
import com.telriren.android.core.impl.EnvironmentProbe2;
import com.telriren.android.reflect.HandlerRegistry;
import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.shell.inter.InvokeHandler;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ResultItem {
    private static boolean initialized = false;
    private static final HashSet registered = new HashSet();
    public static final String[] firstGroup = new String[]{decodeString("", 122), decodeString("", 29), decodeString("", 50), decodeString("", 74)};
    public static final String[] fifthGroup = new String[]{decodeString("", 61), decodeString("", 49)};
    public static final String[] fourthGroup = new String[]{decodeString("", 62)};
    public static final String[] secondGroup = new String[]{decodeString("", 91), decodeString("", 96), decodeString("", 124), decodeString("", 119), decodeString("", 41), decodeString("", 8), decodeString("", 71), decodeString("", 114), decodeString("", 108), decodeString("", 8), decodeString("", 99), decodeString("", 14), decodeString("", 88)};
    public static final String[] seventhGroup = new String[]{decodeString("", 77), decodeString("", 123), decodeString("", 111), decodeString("", 113), decodeString("", 117)};
    public static final String[] sixthGroup = new String[]{decodeString("", 85), decodeString("", 43)};
    public static final String[] thirdGroup = new String[]{decodeString("", 12)};

    public static Object invokeFourthGroup(String str, InvokeHandler invokeHandler) {
        return invokeGroup(fifthGroup, str, invokeHandler);
    }

    public static Object invokeSecondGroup(String str, InvokeHandler invokeHandler) {
        return invokeGroup(secondGroup, str, invokeHandler);
    }

    public static Object invokeThirdGroup(String str, InvokeHandler invokeHandler) {
        return invokeGroup(fourthGroup, str, invokeHandler);
    }

    public static Object fetchHelperValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Value is resolved by native code
        Object value = HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(49, new Object[]{});
        if (value != null) {
            return value;
        }
        return null;
    }

    static {
        registerNames(firstGroup);
        registerNames(secondGroup);
        registerNames(thirdGroup);
        registerNames(fourthGroup);
        registerNames(fifthGroup);
        registerNames(sixthGroup);
        registerNames(seventhGroup);
    }

    public static Object invokeSixthGroup(String str, InvokeHandler invokeHandler) {
        return invokeGroup(sixthGroup, str, invokeHandler);
    }

    public static Object invokeFirstGroup(String str, InvokeHandler invokeHandler) {
        return invokeGroup(firstGroup, str, invokeHandler);
    }

    public static Object invokeGroup(String[] strArr, String str, InvokeHandler invokeHandler) {
        if (!containsName(strArr, str)) {
            return null;
        }
        Method[] methods = InvokeHandler.class.getMethods();
        if (methods.length <= 0 || TextUtils.isEmpty(str) || invokeHandler == null) {
            return null;
        }
        String name = methods[0].getName();
        Object result = HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(43, new Object[]{});
        if (result != null) {
            return result;
        }
        return null;
    }

    public static synchronized String lookupSetting(Context context, String str) {
        if (initialized) {
            return (String) fetchHelperValue(str);
        }
        HashSet hashSet = new HashSet();
        hashSet.add(Settings.Secure.CONTENT_URI);
        hashSet.add(Settings.System.CONTENT_URI);
        hashSet.add(Settings.Global.CONTENT_URI);
        Iterator it = hashSet.iterator();
        HashSet hashSet2 = new HashSet();
        // Reads the configured keys from the secure, system and global settings tables
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            ContentResolver contentResolver = context.getContentResolver();
            for (int i = 0; i < seventhGroup.length; i++) {
                Cursor query = null;
                try {
                    String str2 = seventhGroup[i];
                    if ((!SdkConfig.enabled && decodeString("", 101).equals(str2)) || hashSet2.contains(str2)) {
                        continue;
                    }
                    query = contentResolver.query(uri, new String[]{decodeString("", 87), decodeString("", 108)}, decodeString("", 120), new String[]{str2}, null);
                    if (query != null) {
                        while (query.moveToNext()) {
                            String name = query.getString(query.getColumnIndex(decodeString("", 101)));
                            String value = query.getString(query.getColumnIndex(decodeString("", 77)));
                            if (!TextUtils.isEmpty(value)) {
                                hashSet2.add(name);
                                checkFlag(name, value);
                            }
                        }
                    }
                } catch (Throwable th) {
                } finally {
                    if (query != null) {
                        try {
                            query.close();
                        } catch (Throwable th) {
                        }
                    }
                }
            }
            initialized = true;
        }
        return (String) fetchHelperValue(str);
    }

    public static String lookupSettingOrDefault(Context context, String str, String str2) {
        String lookupSetting = lookupSetting(context, str);
        return lookupSetting == null ? str2 : lookupSetting;
    }

    private static String decodeString(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(toCharArray[i3]) << 4) | "".indexOf(toCharArray[i3 + 1]));
            }
            bArr[0] = (byte) (bArr[0] ^ 63);
            byte b2 = bArr[0];
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) ((bArr[i4] ^ b2) ^ (i ^ 99));
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void cleanup() {
        HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(44, null);
        initialized = false;
        EnvironmentProbe2.clearCache();
        List list = HandlerRegistry.getAll();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((com.telriren.android.reflect.provider.ResultItem) it.next()).cleanup();
            }
        }
        DeviceInfoCollector.clearCache();
    }

    private static void registerNames(String[] strArr) {
        for (int i = 0; i < strArr.length; i++) {
            registered.add(strArr[i]);
        }
    }

    public static boolean checkFlag(String str, Object obj) {
        if (!TextUtils.isEmpty(str) && obj != null) {
            Object result = HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(48, new Object[]{});
            if (result != null) {
                return ((Boolean) result).booleanValue();
            }
        }
        return false;
    }

    private static boolean containsName(String[] strArr, String str) {
        boolean z = false;
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i].equals(str)) {
                z = true;
                break;
            }
        }
        return z;
    }
}
