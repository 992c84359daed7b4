package com.telriren.android.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.core.util2.PreferenceStore;
import com.telriren.android.core.util3.CryptoUtil;

import java.security.SecureRandom;
import java.util.Locale;

public class TimedValueCache {
    private static final String FIELD_ONE = decodeString("", 80);
    private static final String FIELD_TWO = decodeString("", 83);

    public static int readCachedInt(Context context, String str) {
        String string4 = PreferenceStore.getString4(context, buildKey(str), "");
        if (TextUtils.isEmpty(string4)) {
            return 0;
        }
        if (!string4.contains(decodeString("", 104))) {
            return 0;
        }
        int indexOf = string4.indexOf(decodeString("", 79));
        String substring = string4.substring(indexOf + 2);
        string4 = string4.substring(0, indexOf);
        indexOf = 0;
        long j = 0;
        try {
            j = Long.parseLong(string4, 16);
            indexOf = Integer.parseInt(substring);
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() - j > ((long) readMaxAge(context, str))) {
            return 0;
        }
        return indexOf;
    }

    public static boolean shouldSample(Context context, String str) {
        return randomChance((float) readCachedInt(context, str));
    }

    public static int readMaxAge(Context context, String str) {
        return PreferenceStore.getInt2(context, buildCountKey(str), 86400000);
    }

    private static String buildCountKey(String str) {
        return decodeString("", 93) + CryptoUtil.hashString(str);
    }

    private static String buildKey(String str) {
        return decodeString("", 98) + CryptoUtil.hashString(str);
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
            bArr[0] = (byte) (bArr[0] ^ 2);
            byte b = bArr[0];
            byte b2 = b;
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) ((bArr[i4] ^ b2) ^ (i ^ 28));
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeHours(Context context, String str, int i) {
        PreferenceStore.putInt2(context, buildCountKey(str), i * 3600000);
    }

    public static void writeTimestamped(Context context, String str, long j, int i) {
        PreferenceStore.putString2(context, buildKey(str), String.format(Locale.US, decodeString("", 105), new Object[]{Long.toHexString(j), Integer.valueOf(i)}));
    }

    private static boolean randomChance(float f) {
        if (new SecureRandom().nextInt(100) < f) {
            return true;
        }
        return false;
    }
}
