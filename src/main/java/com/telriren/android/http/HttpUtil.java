/*
 * Sends HTTP or HTTPS requests that write a byte body and read back a text response. post turns a
 * parameter map into a query string on the URL. doRequest opens the connection through the NBS
 * instrumentation wrapper, with or without the system proxy, applies headers, one content
 * property, timeouts and SSL settings, writes the body and reads the reply. The SSL mode number
 * passed to post decides whether HostVerifier is installed. The static NetworkConfig.tlsEnabled
 * flag decides whether TlsSocketFactory builds the sockets and limits their protocol list.
 */
package com.telriren.android.http;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.telriren.android.http.config.NetworkConfig;
import com.telriren.android.core.util2.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

@NBSInstrumented
public class HttpUtil {
  private static final String prefix = decode("", 47);
  /**
   * Single-element protocol list that every TlsSocketFactory socket receives through
   * setEnabledProtocols while TLS is enabled; the same array is passed each time.
   */
  private static final String[] protocols = new String[]{decode("", 114)};
  protected static final HostnameVerifier hostnameVerifier;
  
  static {
    // One HostVerifier, built once here, is shared by every connection opened with SSL mode 2.
    hostnameVerifier = new HostVerifier();
  }
  
  // Decodes an obfuscated string constant.
  private static String decode(String paramString, int paramInt) {
    try {
      // Two characters become one byte, and each later byte is XORed with the previous decoded
      // byte and a key derived from paramInt, so decoding must run front to back.
      int i = paramString.length() / 2;
      char[] arrayOfChar = paramString.toCharArray();
      byte[] arrayOfByte = new byte[i];
      for (int j = 0;; j++) {
        if (j >= i) {
          j = (byte)(paramInt ^ 0x1B);
          paramInt = (byte)(arrayOfByte[0] ^ 0x69);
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
      // Any exception is printed and yields an empty string, so callers never see it.
      exception.printStackTrace();
      return "";
    } 
  }
  
  /**
   * paramMap holds request headers, paramMap1 the query parameters, paramArrayOfbyte the body and
   * paramInt the SSL mode read by applySslSettings; keys and values must be Strings or the casts
   * below throw ClassCastException.
   */
  public static String post(String paramString1, Map paramMap, Map paramMap1, byte[] paramArrayOfbyte, int paramInt, ResponseCallback paramResponseCallback) throws Exception {
    StringBuilder stringBuilder = new StringBuilder();
    Iterator<Map.Entry> iterator = paramMap1.entrySet().iterator();
    while (true) {
      if (!iterator.hasNext()) {
        // Drop the trailing separator after the last parameter.
        if (stringBuilder.length() > 0)
          stringBuilder.deleteCharAt(stringBuilder.length() - 1); 
        // The separator constant is appended even when no parameter survived, so an empty
        // parameter map still changes the URL.
        paramString1 = paramString1 + decode("", 78) + stringBuilder.toString();
        return doRequest(new URL(paramString1), paramMap, paramArrayOfbyte, decode("", 94), paramInt, paramResponseCallback);
      } 
      Map.Entry entry = iterator.next();
      // Null values are skipped entirely, adding neither key nor separator; e.g. a→"1", b→null,
      // c→"x y" gives two pairs, a with 1 and c with x+y, since URLEncoder turns the space into a
      // plus, while keys go in unencoded.
      if (entry.getValue() == null)
        continue; 
      stringBuilder.append((String)entry.getKey());
      stringBuilder.append(decode("", 43));
      stringBuilder.append(URLEncoder.encode((String)entry.getValue(), decode("", 65)));
      stringBuilder.append(decode("", 25));
      continue;
    } 
  }
  
  private static String doRequest(URL paramURL, Map paramMap, byte[] paramArrayOfbyte, String paramString, int paramInt, ResponseCallback paramResponseCallback) throws Exception {
    HttpURLConnection httpURLConnection;
    // The cast to HttpsURLConnection only holds for HTTPS URLs, so any other protocol takes the
    // plain branch below.
    if (decode("", 88).equals(paramURL.getProtocol())) {
      HttpsURLConnection httpsURLConnection;
      // useSystemProxy chooses between default proxy selection and Proxy.NO_PROXY; either way
      // NBSInstrumentation wraps the connection.
      if (NetworkConfig.useSystemProxy) {
        httpsURLConnection = (HttpsURLConnection)NBSInstrumentation.openConnection(paramURL.openConnection());
      } else {
        httpsURLConnection = (HttpsURLConnection)NBSInstrumentation.openConnectionWithProxy(paramURL.openConnection(Proxy.NO_PROXY));
      } 
      httpURLConnection = httpsURLConnection;
      applySslSettings(httpsURLConnection, paramInt);
    } else {
      if (NetworkConfig.useSystemProxy) {
        httpURLConnection = (HttpURLConnection)NBSInstrumentation.openConnection(paramURL.openConnection());
      } else {
        httpURLConnection = (HttpURLConnection)NBSInstrumentation.openConnectionWithProxy(paramURL.openConnection(Proxy.NO_PROXY));
      } 
    } 
    // Headers, the content property, timeouts and the method must all be set before
    // getOutputStream connects, because URLConnection rejects request properties once connected.
    setHeaders(httpURLConnection, paramMap);
    setContent(httpURLConnection, paramString);
    httpURLConnection.setRequestMethod(decode("", 95));
    OutputStream outputStream = httpURLConnection.getOutputStream();
    outputStream.write(paramArrayOfbyte);
    outputStream.flush();
    // getResponseCode finishes the exchange; only status 200 reads a body, and every other code
    // becomes the returned message below.
    paramInt = httpURLConnection.getResponseCode();
    if (paramInt == 200) {
      if (paramResponseCallback != null)
        try {
          // Callback failures are swallowed so a failing listener cannot stop the body from being
          // read.
          paramResponseCallback.onHeadersReceived(httpURLConnection.getHeaderFields());
        } catch (Exception exception) {} 
      InputStream inputStream = httpURLConnection.getInputStream();
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, decode("", 83)));
      StringBuilder stringBuilder = new StringBuilder();
      while (true) {
        // readLine strips line terminators and lines are appended with no separator, so a
        // multi-line body comes back joined into one line.
        String str = bufferedReader.readLine();
        if (str == null) {
          inputStream.close();
          outputStream.close();
          return stringBuilder.toString();
        } 
        stringBuilder.append(str);
      } 
    } 
    // Non-200 replies return instead of throwing: the decoded prefix followed by the status, e.g.
    // 404 gives the prefix plus 404, so callers must tell this apart from a real body.
    String errorMessage = decode("", 29) + paramInt;
    Logger2.e(errorMessage);
    return errorMessage;
  }
  
  protected static void setContent(HttpURLConnection paramHttpURLConnection, String paramString) {
    paramHttpURLConnection.setRequestProperty(decode("", 29), paramString);
    // Both timeouts come from the shell package's Config2, not this package's Config2, and the
    // same value bounds connecting and each read.
    paramHttpURLConnection.setConnectTimeout(com.telriren.android.shell.Config2.httpTimeout);
    paramHttpURLConnection.setReadTimeout(com.telriren.android.shell.Config2.httpTimeout);
    // Required so doRequest may call getOutputStream.
    paramHttpURLConnection.setDoOutput(true);
  }
  
  /**
   * Copies each entry as a request property, a later entry replacing an earlier value for the same
   * key; a null or empty map sets nothing.
   */
  protected static void setHeaders(HttpURLConnection paramHttpURLConnection, Map paramMap) {
    if (paramHttpURLConnection == null)
      return; 
    if (paramMap != null && !paramMap.isEmpty()) {
      Iterator<Map.Entry> iterator = paramMap.entrySet().iterator();
      while (true) {
        if (!iterator.hasNext())
          return; 
        Map.Entry entry = iterator.next();
        paramHttpURLConnection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
      } 
    } 
  }
  
  protected static void applySslSettings(HttpsURLConnection paramHttpsURLConnection, int paramInt) {
    // Mode 2 restricts hostname verification to the SDK's own verifier.
    if (paramInt == 2)
      paramHttpsURLConnection.setHostnameVerifier(hostnameVerifier); 
    // A new TlsSocketFactory is built per connection with null key managers, trust managers and
    // random source, which SSLContext.init replaces with the platform defaults.
    if (NetworkConfig.tlsEnabled)
      paramHttpsURLConnection.setSSLSocketFactory(new TlsSocketFactory(null, null, null)); 
  }
  
  /**
   * Delegates each socket to its own SSLContext's factory and, while NetworkConfig.tlsEnabled is
   * set, limits every created socket to HttpUtil.protocols.
   */
  public static class TlsSocketFactory extends SSLSocketFactory {
    private SSLContext sslContext;
    
    public TlsSocketFactory(KeyManager[] param1ArrayOfKeyManager, TrustManager[] param1ArrayOfTrustManager, SecureRandom param1SecureRandom) {
      try {
        // The context's protocol name comes from this class's own decode, whose key constants
        // differ from the outer class's.
        this.sslContext = SSLContext.getInstance(decode("", 19));
        // Exceptions from getInstance or init are dropped, which can leave sslContext null or
        // uninitialised, and every method below uses it without a check.
        this.sslContext.init(param1ArrayOfKeyManager, param1ArrayOfTrustManager, param1SecureRandom);
      } catch (Exception exception) {}
    }
    
    // Decodes an obfuscated string constant.
    private static String decode(String param1String, int param1Int) {
      try {
        int i = param1String.length() / 2;
        char[] arrayOfChar = param1String.toCharArray();
        byte[] arrayOfByte = new byte[i];
        for (int j = 0;; j++) {
          if (j >= i) {
            // Same pair-to-byte and chained XOR steps as the outer decode, with different key
            // constants.
            j = (byte)(param1Int ^ 0x64);
            param1Int = (byte)(arrayOfByte[0] ^ 0x46);
            arrayOfByte[0] = (byte)param1Int;
            for (int k = 1;; k++) {
              if (k >= i)
                return new String(arrayOfByte, ""); 
              param1Int = (byte)(param1Int ^ arrayOfByte[k] ^ j);
              arrayOfByte[k] = (byte)param1Int;
            } 
          } 
          arrayOfByte[j] = (byte)("".indexOf(arrayOfChar[j * 2]) << 4 | "".indexOf(arrayOfChar[j * 2 + 1]));
        } 
      } catch (Exception exception) {
        exception.printStackTrace();
        return "";
      } 
    }
    
    @Override
    public Socket createSocket(String param1String, int param1Int) throws IOException, UnknownHostException {
      SSLSocket sSLSocket = (SSLSocket)this.sslContext.getSocketFactory().createSocket(param1String, param1Int);
      // The protocol list is narrowed only if tlsEnabled is set at the moment this socket is
      // created.
      if (NetworkConfig.tlsEnabled)
        sSLSocket.setEnabledProtocols(HttpUtil.protocols); 
      return sSLSocket;
    }
    
    @Override
    public String[] getDefaultCipherSuites() {
      // Cipher suite lists come straight from the wrapped context and are not narrowed.
      return this.sslContext.getSocketFactory().getDefaultCipherSuites();
    }
    
    @Override
    public String[] getSupportedCipherSuites() {
      return this.sslContext.getSocketFactory().getSupportedCipherSuites();
    }
    
    @Override
    public Socket createSocket(String param1String, int param1Int1, InetAddress param1InetAddress, int param1Int2) throws IOException, UnknownHostException {
      SSLSocket sSLSocket = (SSLSocket)this.sslContext.getSocketFactory().createSocket(param1String, param1Int1, param1InetAddress, param1Int2);
      if (NetworkConfig.tlsEnabled)
        sSLSocket.setEnabledProtocols(HttpUtil.protocols); 
      return sSLSocket;
    }
    
    @Override
    public Socket createSocket(InetAddress param1InetAddress, int param1Int) throws IOException {
      SSLSocket sSLSocket = (SSLSocket)this.sslContext.getSocketFactory().createSocket(param1InetAddress, param1Int);
      if (NetworkConfig.tlsEnabled)
        sSLSocket.setEnabledProtocols(HttpUtil.protocols); 
      return sSLSocket;
    }
    
    @Override
    public Socket createSocket(InetAddress param1InetAddress1, int param1Int1, InetAddress param1InetAddress2, int param1Int2) throws IOException {
      SSLSocket sSLSocket = (SSLSocket)this.sslContext.getSocketFactory().createSocket(param1InetAddress1, param1Int1, param1InetAddress2, param1Int2);
      if (NetworkConfig.tlsEnabled)
        sSLSocket.setEnabledProtocols(HttpUtil.protocols); 
      return sSLSocket;
    }
    
    @Override
    public Socket createSocket(Socket param1Socket, String param1String, int param1Int, boolean param1Boolean) throws IOException {
      // This overload layers TLS over an already-connected socket, such as a proxy tunnel, so the
      // protocol limit applies there too.
      SSLSocket sSLSocket = (SSLSocket)this.sslContext.getSocketFactory().createSocket(param1Socket, param1String, param1Int, param1Boolean);
      if (NetworkConfig.tlsEnabled)
        sSLSocket.setEnabledProtocols(HttpUtil.protocols); 
      return sSLSocket;
    }
  }
  
  /**
   * Gives post callers the response header map of a 200 reply before the body is read; other
   * status codes never reach it.
   */
  public static interface ResponseCallback {
    void onHeadersReceived(Map param1Map);
  }
}
