/*
 * Signs strings with HMAC-SHA256, using a key taken as UTF-8 bytes. generateRequestSignature
 * encodes the 32-byte MAC with StringUtil.encodeBytes. signature writes the same MAC as 64
 * lowercase hex digits via toHexString. Both pass JCA exceptions to the caller, and toHexString
 * rejects a null or empty array with IllegalArgumentException.
 */
package com.quasaza.chacha.app.util;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecureUtil {

    public static String generateRequestSignature(String request, String key)
            throws NoSuchAlgorithmException, InvalidKeyException {
        String hashingAlgorithm = "HmacSHA256";

        Mac sha256Hmac = Mac.getInstance(hashingAlgorithm);
        // An empty key makes SecretKeySpec throw IllegalArgumentException, which is not among the
        // declared exceptions.
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8),
                hashingAlgorithm);
        sha256Hmac.init(signingKey);
        byte[] sign = sha256Hmac.doFinal(request.getBytes(StandardCharsets.UTF_8));
        return StringUtil.encodeBytes(sign);
    }

    public static String signature(String text, String key) throws Exception {
        Mac sha256 = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKey = new SecretKeySpec(
                key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        sha256.init(secretKey);
        byte[] bytes = sha256.doFinal(text.getBytes("UTF-8"));
        return toHexString(bytes);

    }

    public static String toHexString(byte[] byteArray) {
        if ((byteArray == null) || (byteArray.length < 1)) {
            throw new IllegalArgumentException("this byteArray must not be null or empty");
        }
        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Each byte becomes two digits: 0x05 is written "05", and masking turns -1 into 255,
            // written "ff".
            if ((byteArray[i] & 0xff) < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }
}
