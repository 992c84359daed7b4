package com.telriren.android.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.telriren.android.core.util3.CipherUtil;
import com.telriren.android.core.util3.CryptoUtil;
import com.telriren.android.core.util2.PreferenceStore;

import java.nio.charset.StandardCharsets;

/**
 * 对敏感信息进行加解密
 */
public class SecureStore {
    public static void putValue(Context context, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        String ckey = CipherUtil.getKey();
        String nkey = key + decodeString("", 97) + CryptoUtil.hashString(DeviceInfo.getUid());
        String iv = CipherUtil.getIv();
        byte[] ns = CipherUtil.encrypt(value.getBytes(StandardCharsets.UTF_8), ckey, iv);
        if (ns == null) return;
        PreferenceStore.putString2(context, nkey, Base64.encodeToString(ns, 11));
    }

    public static String getValue(Context context, String key, String defVal) {
        if (TextUtils.isEmpty(key)) return defVal;
        String ckey = CipherUtil.getKey();
        String nkey = key + decodeString("", 100) + CryptoUtil.hashString(DeviceInfo.getUid());
        String nval = PreferenceStore.getString4(context, nkey, defVal);
        String origin = defVal;
        if (nval != null && !nval.equals(origin)) {
            byte[] pval = Base64.decode(nval.getBytes(StandardCharsets.UTF_8), 11);
            pval = CipherUtil.decrypt(pval, ckey, CipherUtil.getIv());
            if (pval == null) return origin;
            origin = new String(pval, StandardCharsets.UTF_8);
        }
        return origin;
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
            byte prev = data[0] = (byte) (data[0] ^ 'x');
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
