/*
 * Two helpers that return the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex digits, and
 * give the same result for the same input. On any exception, both print the stack trace and return
 * their input unchanged. A null input throws inside the try, so null comes back.
 */
package com.quasaza.chacha.app.util;

import java.security.MessageDigest;

public class MD5Util {
    public static String md5(String content) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = content.getBytes("UTF-8");
            byte[] digest = instance.digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking turns a signed byte into 0..255, e.g. -1 becomes 255 ("ff"). Values
                // under 16 get a leading zero, so 10 is written "0a" and every byte takes two
                // digits.
                int value = b & 255;
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }

    public static String md5Update(String plainText) {
        String str = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(plainText.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuffer stringBuffer = new StringBuffer(str);
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i];
                // Same effect as masking: -16 + 256 = 240, written "f0".
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return plainText;
        }
    }
}
