package com.telriren.android.core.util3;

import android.text.TextUtils;

import java.security.MessageDigest;

public class CryptoUtil {

  /**
   * 获得字符串的摘要值
   */
  public static String hashString(String data) {
    String hashStr = "";
    try {
      hashStr = hashBytes(data.getBytes(decodeString("", 88)));
    } catch (Exception e) {
    }
    return hashStr;
  }

  /**
   * 解码混淆字符串
   */
  private static String decodeString(String input, int key) {
    try {
      char[] c = input.toCharArray();
      int len = c.length / 2;
      byte[] b = new byte[len];
      for (int i = 0; i < len; i++) {
        b[i] = (byte) (("".indexOf(c[2 * i]) << 4) | ("".indexOf(c[2 * i + 1])));
      }
      byte mask = (byte) (key ^ 0x59);
      b[0] = (byte) (b[0] ^ 0x58);
      for (int j = 1; j < len; j++) {
        b[j] = (byte) (b[j] ^ b[j - 1] ^ mask);
      }
      String origin = new String(b, "");
      return origin;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * 获得字符的ByteArray 的摘要值
   */
  public static String hashBytes(byte[] bytes) {
    String hashStr = "";
    try {
      MessageDigest md = MessageDigest.getInstance(decodeString("", 6));
      md.update(bytes);
      byte[] digest = md.digest();
      hashStr = toHex(digest);
    } catch (Exception e) {
    }
    return hashStr;
  }

  /**
   * 十六进制字符串转 byte 数组
   */
  public static byte[] hexToBytes(String data) {
    byte[] b = null;
    if (data != null) {
      if (data.length() < 1) {
        return null;
      }
      b = new byte[data.length() / 2];
      for (int i = 0; i < data.length() / 2; i++) {
        b[i] = (byte) (Integer.parseInt(data.substring(i * 2, i * 2 + 1), 16) * 16
                + Integer.parseInt(data.substring(i * 2 + 1, i * 2 + 2), 16));
      }
    }

    return b;
  }

  /**
   * byteToHex
   */
  public static String toHex(byte[] buffer) {
    if (buffer != null) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < buffer.length; i++) {
        String s = Integer.toHexString(0xFF & buffer[i]);
        if (s.length() == 1) {
          s = "" + s;
        }
        sb.append(s.toUpperCase());
      }
      return sb.toString();
    } else {
      return "";
    }
  }

  public static String hashPrefix(String data) {
    String hashStr;
    hashStr = hashString(data);
    if (TextUtils.isEmpty(hashStr)) {
      return hashStr;
    } else {
      return hashStr.substring(0, 32);
    }
  }
}
