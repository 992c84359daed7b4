package com.telriren.android.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class EmulatorDetector {
    private static final String probeToken = decodeString("", 87);
    private static final String modelToken = decodeString("", 40);
    private static final String hardwareToken = decodeString("", 77);
    private static final String productToken = decodeString("", 109);
    private static final String vendorToken = decodeString("", 90);

    public static boolean isEmulator(Context context, String info) {
        if (context == null) return false;
        if (!TextUtils.isEmpty(info)
                && (info.contains(decodeString("", 80)) || info.contains(decodeString("", 75)))) {
            return true;
        }
        String model = Build.BRAND;
        if (model != null && model.length() > 30) {
            model = model.substring(0, 30);
        }
        if (decodeString("", 82).equals(model)) {
            return true;
        }
        model = Build.MODEL;
        if (decodeString("", 87).equals(model)) {
            return true;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(decodeString("", 108));
        String procs = RunningProcesses.getProcessState(context, am);
        if (!TextUtils.isEmpty(procs) && procs.contains(decodeString("", 55))) {
            return true;
        }
        return false;
    }

    private static String decodeString(String input, int seed) {
        try {
            String key = "";
            int len = input.length() / 2;
            byte[] data = new byte[len];
            char[] hex = input.toCharArray();
            for (int i = 0; i < len; ++i) {
                int high = key.indexOf(hex[i * 2]) << 4;
                int low = key.indexOf(hex[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            byte k = (byte) (0x1a ^ seed);
            byte prev = data[0] = (byte) (data[0] ^ 'u');
            for (int i = 1; i < len; ++i) {
                data[i] = (byte) (data[i] ^ prev ^ k);
                prev = data[i];
            }

            String decoded = new String(data, "");
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
