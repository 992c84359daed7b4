/*
 * Signs requests in two ways: generateRequestSignature(params) passes the parameter list, the
 * sandbox flag and the application context to the native generateSignature, while signature and
 * the two-argument generateRequestSignature compute HMAC-SHA256 in Java over UTF-8 bytes. The two
 * Java paths take their arguments in different orders and encode the 32-byte digest differently.
 */
package com.quasaza.chacha.app.util.network;

import android.content.Context;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.util.StringUtil;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecureUtil {
    public static String generateRequestSignature(ArrayList<BasicNameValuePair> params) {
        return generateSignature(params, BuildConfig.IS_SANDBOX, CCApplication.getAppContext());
    }

    /**
     * Declared native, so a library providing it must be loaded before the first call, or the JVM
     * throws UnsatisfiedLinkError.
     */
    public static native String generateSignature(ArrayList<BasicNameValuePair> params, boolean isSandbox, Context context);

    /**
     * {@code secret}에 해당하는 key로, {@code data}를 hashing하고, hexString으로 표시한다.
     */
    public static String signature(String data, String secret) throws Exception {
        Mac sha256 = Mac.getInstance("HmacSHA256");
        byte[] secretBtyes = secret.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec mFinalSecret;
        mFinalSecret = new SecretKeySpec(secretBtyes, "HmacSHA256");
        sha256.init(mFinalSecret);
        sha256.update(data.getBytes("UTF-8"));
        // HMAC-SHA256 yields 32 bytes, so the result is always 64 lowercase hex characters.
        return toHexString(sha256.doFinal());
    }

    /**
     * byte[]를 a sequence of characters, and is returned to hexadecimal characters.
     */
    public static String toHexString(byte[] byteArray) {
        if (byteArray == null || byteArray.length < 1) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }

        final StringBuilder hexString = new StringBuilder();
        for (int i=0; i < byteArray.length; i++) {
            // Bytes below 0x10 need a leading zero to keep two digits per byte: 0x0a gives "0"
            // then "a", which is "0a".
            if ((byteArray[i] & 0xff) < 0x10)
                hexString.append("0");

            // Masking with 0xFF undoes sign extension, so byte -1 becomes 255 and prints as "ff"
            // instead of "ffffffff".
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }

    /**
     * Here key is the HMAC key and url is the signed message; the digest is passed to
     * StringUtil.encodeBytes, not to toHexString.
     */
    public static String generateRequestSignature(String url, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        // An empty key makes the SecretKeySpec constructor throw IllegalArgumentException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        mac.init(secretKeySpec);
        return StringUtil.encodeBytes(mac.doFinal(url.getBytes(StandardCharsets.UTF_8)));
    }
}
