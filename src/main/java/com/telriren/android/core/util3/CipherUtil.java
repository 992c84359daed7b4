package com.telriren.android.core.util3;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) over the key and IV the SDK is given. No key is built in: until one is set,
 * getKey/getIv answer empty and every call answers null, which the callers take as "nothing stored".
 */
public final class CipherUtil {

    private static volatile String key = "";
    private static volatile String iv = "";

    private CipherUtil() {
    }

    public static String getKey() {
        return key;
    }

    public static String getIv() {
        return iv;
    }

    /** sets the key and IV (each 16, 24 or 32 bytes of text; the IV 16) */
    public static void setKeys(String newKey, String newIv) {
        key = newKey == null ? "" : newKey;
        iv = newIv == null ? "" : newIv;
    }

    public static byte[] encrypt(byte[] data, String key, String iv) {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, String key, String iv) {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /** decrypts Base64 text with the given key and the current IV; null when it can't */
    public static String decrypt(String base64, String key) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            byte[] plain = decrypt(Base64.decode(base64, Base64.DEFAULT), key, getIv());
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] run(int mode, byte[] data, String key, String iv) {
        if (data == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
