package com.telriren.android.core.util;

import android.content.pm.PackageManager;

public class PackageChecker {
    private static final String extraPackage  = decryptString("", 65);
    private static final String alternatePackage = decryptString("", 37);
    private static final String optionalPackage = decryptString("", 121);
    private static final String fallbackPackage  = decryptString("", 10);

    private static final String reservedPackage = decryptString("", 27);

    private static final String[] suspiciousPackages = new String[]{
            decryptString("", 62),
            decryptString("", 102),
            decryptString("", 82),
            decryptString("", 95),
            decryptString("", 54),
    };

    // Hex-decodes the input, then undoes the chained XOR over its bytes.
    private static String decryptString(String encrypted, int seedXor) {
        try {
            byte[] data = CONCAT_STRING_HEX2BYTES(encrypted);

            byte seed = (byte) (seedXor ^ 0x1f);
            byte prev = (byte) (data[0] ^ 0x57);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ seed);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] CONCAT_STRING_HEX2BYTES(String hex) {
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        char[] chars = hex.toCharArray();
        String HEX = "";
        for (int i = 0; i < len; i++) {
            int hi = HEX.indexOf(chars[i * 2]) << 4;
            int lo = HEX.indexOf(chars[i * 2 + 1]);
            out[i] = (byte) (hi | lo);
        }
        return out;
    }

    // True when at least three of the listed packages resolve.
    public static boolean hasSuspiciousPackages(PackageManager packageManager) {
        int matchCount = 0;
        for (int index = 0; index < suspiciousPackages.length; index++) {
            if (DeviceInfoReflector.getPackageInfo(packageManager, suspiciousPackages[index]) != null) {
                matchCount++;
            }
        }
        return matchCount >= 3;
    }
}
