/*
 * Decides whether an HTTPS host is accepted. The requested host must first end with one of three
 * suffixes, or it is rejected at once without further checks. The session's peer host must then be
 * non-null, the suffix test on the following line must pass, and the platform's default hostname
 * verifier must also accept the host and session.
 */
package com.telriren.android.http;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostVerifier implements HostnameVerifier {
  // Decodes an obfuscated string constant.
  private static String decode(String paramString, int paramInt) {
    try {
      // Two input characters make one byte, so an odd trailing character is ignored; each byte
      // after the first is then XORed with the previous result and a key taken from paramInt, so
      // bytes are restored strictly in order.
      int i = paramString.length() / 2;
      char[] arrayOfChar = paramString.toCharArray();
      byte[] arrayOfByte = new byte[i];
      for (int j = 0;; j++) {
        if (j >= i) {
          j = (byte)(paramInt ^ 0x8);
          paramInt = (byte)(arrayOfByte[0] ^ 0x45);
          arrayOfByte[0] = (byte)paramInt;
          for (int k = 1;; k++) {
            if (k >= i)
              return new String(arrayOfByte, ""); 
            paramInt = (byte)(paramInt ^ arrayOfByte[k] ^ j);
            arrayOfByte[k] = (byte)paramInt;
          } 
        } 
        arrayOfByte[j] = (byte)("".indexOf(arrayOfChar[j * 2]) << 4 | "".indexOf(arrayOfChar[j * 2 + 1]));
      } 
    } catch (Exception exception) {
      // Any exception is printed and turned into an empty result instead of propagating.
      exception.printStackTrace();
      return "";
    } 
  }
  
  // Accepts only hosts with one of the expected suffixes whose certificate matches the host.
  @Override
  public boolean verify(String paramString, SSLSession paramSSLSession) {
    // A null or empty host fails here, before any suffix test or session lookup.
    if (TextUtils.isEmpty(paramString))
      return false; 
    if (paramString.endsWith(decode("", 101)) || paramString.endsWith(decode("", 119)) || paramString.endsWith(decode("", 33))) {
      String str = paramSSLSession.getPeerHost();
      if (str == null)
        return false; 
      return (str.endsWith(decode("", 56)) || str.endsWith(decode("", 58)) || paramString.endsWith(decode("", 39)))
          && HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
    } 
    return false;
  }
}
