/*
 * Static helpers that compare the device's SDK level with a given value and check whether the
 * current process holds given permissions. Every permission check asks Context.checkPermission
 * with this process's own pid and uid and counts only PERMISSION_GRANTED as a pass. Ten public
 * string constants are also computed by decode once, when the class initializes.
 */
package com.telriren.android.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class BuildVersion {
    public static final String TEXT_1 = decode("",
            34);
    public static final String TEXT_2 = decode("",
            102);
    public static final String TEXT_3 = decode("",
            87);
    public static final String TEXT_4 = decode("",
            72);
    public static final String TEXT_5 = decode("",
            112);
    public static final String TEXT_6 = decode("",
            55);
    public static final String TEXT_7 = decode("",
            98);
    public static final String TEXT_8 = decode("",
            99);
    public static final String TEXT_9 = decode("",
            77);
    public static final String TEXT_10 = decode("",
            26);



    public static boolean isAtLeast(int version) {
        // Inclusive: on SDK 29, isAtLeast(29) is true and isBelow(29) is false, so for the same
        // argument the two always give opposite results.
        return Build.VERSION.SDK_INT >= version;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int num) {
        String result = "";
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                data[i] = (byte) ((result.indexOf(chars[pos]) << 4) | result.indexOf(chars[pos + 1]));
            }
            byte key = (byte) (num ^ 0x2d);
            data[0] ^= 0x3d;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= key ^ data[i - 1];
            }
            result = new String(data, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        int len = 0;
        // An empty list gives false rather than a vacuous true.
        if (permissions.length == 0) {
            return false;
        } else {
            String[] list = permissions;
            int count = permissions.length;
            for (int index = 0; index < count; ++index) {
                String permission = list[index];
                // Stops at the first denial; for {granted A, denied B, C} it returns false without
                // checking C.
                if (context
                        .checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                len += 1;
            }
            // Reached only after every check passed, so len equals the length here and the result
            // is true.
            return 0 + len == permissions.length;
        }
    }

    public static boolean isBelow(int version) {
        return Build.VERSION.SDK_INT < version;
    }

    public static boolean hasDefaultPermission(Context context) {
        // Checks the single permission whose name decode produces from the argument 21.
        return hasPermission(
                context, decode("",
                        21));
    }

    public static boolean hasPermission(Context context, String method) {
        // A null context throws NullPointerException here.
        return context.checkPermission(method, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAnyPermission(Context context, String... permissions) {
        if (permissions.length == 0) {
            // As with hasAllPermissions, an empty list gives false.
            return false;
        } else {
            String[] list = permissions;
            int count = permissions.length;
            boolean hasPermission = false;
            // Does not stop early: every permission is checked, and {denied, granted, denied}
            // returns true after three checks.
            for (int index = 0; index < count; ++index) {
                String permission = list[index];
                if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
            }
            return hasPermission;
        }
    }
}
