/*
 * Sends a string body by HTTP POST and returns a string, normally JSON, instead of throwing. post
 * turns the body into bytes and calls doPost, which opens a monitored connection, writes the body,
 * and stores the response code and the joined response text in a JSON object. Failures inside
 * doPost are folded into that object with code 500. Failures before it reach post's catch, which
 * builds its own JSON error. Header name and value, method, charsets and JSON keys come at run
 * time from decodeHex and decodeBase64.
 */
package com.telriren.liveness.cw.api.network;

import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HttpClient {

    /**
     * timeout is in milliseconds and is used for both connect and read. Any Throwable, such as a
     * malformed endpoint, a null content or an unknown charset name, is caught and returned as a
     * one-field JSON object holding its toString().
     */
    public static String post(String endpoint, String content, int timeout) {
        try {
            URL url = new URL(endpoint);
            byte[] data = content.getBytes(decodeHex("", 50));
            return doPost(url, data, timeout);
        } catch (Throwable t) {
            try {
                JSONObject json = new JSONObject();
                json.put(decodeBase64(""), t.toString());
                return json.toString();
            } catch (Throwable t1) {
                t1.printStackTrace();
            }
            // Reached only if building that error JSON itself fails; the caller then gets a
            // decoded constant.
            return decodeHex("", 103);
        }
    }

    /**
     * Returns a JSON string with the response code and body. On IOException or JSONException it
     * holds 500 and the exception message instead. The streams are closed in finally whether or
     * not the request succeeded.
     */
    private static String doPost(URL url, byte[] data,int timeout) {
        JSONObject json = new JSONObject();

        StringBuilder sb = new StringBuilder();
        String line;

        OutputStream stream = null;
        InputStream is = null;
        InputStreamReader ir = null;
        BufferedReader reader = null;
        HttpURLConnection conn = null;
        try {
            // The connection passes through the monitoring agent's wrapper before the cast, so the
            // agent tracks this request.
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoOutput(true);
            conn.addRequestProperty(decodeBase64(""), decodeHex("", 68));
            conn.setRequestMethod(decodeHex("", 112));
            // The body must be fully written and flushed here before getResponseCode reads the
            // reply.
            stream = conn.getOutputStream();
            stream.write(data);
            stream.flush();

            int code = conn.getResponseCode();
            json.put(decodeBase64(""), code);
            // Non-200 replies are read from the error stream, so the server's error text still
            // reaches the caller.
            if (code == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }

            ir = new InputStreamReader(is, decodeHex("", 105));
            reader = new BufferedReader(ir);

            // readLine drops line terminators, so a reply of "a\nb" is stored as "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            json.put(decodeBase64(""), sb.toString());
            conn.disconnect();
        } catch (IOException | JSONException e) {
            try {
                // A synthetic 500 marks local failures, and RequestTask treats only 200 as
                // success, so these end in onFailure.
                json.put(decodeHex("", 7), 500);
                json.put(decodeBase64(""), e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            // reader wraps ir, which wraps is. Closing is first and the wrappers afterwards is
            // harmless because every close swallows its own errors.
            closeQuietly(stream);
            closeQuietly(is);
            closeQuietly(reader);
            closeQuietly(ir);

        }


        return json.toString();
    }

 
    /**
     * Null is skipped and any exception from close is swallowed, so cleanup never replaces the
     * caller's result.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ioe) {
            // ignore
        }
    }

  
    /**
     * Java picks this overload over the Closeable one when the argument's static type is
     * InputStream, as for is.
     */
    public static void closeQuietly(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception ioe) {
            // ignore
        }
    }


    // Decodes a hex string whose bytes are chained by XOR with the previous byte and a key
    private static String decodeHex(String ss, int r) {
        try {
            // Each pair of characters becomes one byte: the high character's index in the alphabet
            // string, shifted left four bits, ORed with the low character's index.
            int len = ss.length() / 2;
            char[] chars = ss.toCharArray();
            byte[] bytes = new byte[len];
            int k;
            for (k = 0;k < len; k++) {
                char high = chars[k * 2];
                char low = chars[k * 2 + 1];
                int hi = "".indexOf(high) << 4;
                int lo = "".indexOf(low);
                bytes[k] = (byte) (hi | lo);
            }
            // The first byte is unmasked with a fixed value. Each later byte is XORed with the key
            // from r and with the previous still-encoded byte, so each output byte depends on the
            // byte before it.
            byte ch = (byte) (r ^ 0x5f);
            byte last = (byte) (bytes[0] ^ 0x6c);
            bytes[0] = last;
            for (k = 1;k < bytes.length; k++) {
                byte tt = bytes[k];
                int result = ch ^ tt ^ last;
                bytes[k] = (byte) result;
                last = tt;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as input too short to have a first byte or an unknown charset, is
            // printed and yields null.
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input and XORs it with a fixed key
    private static String decodeBase64(String ss) {
        try {
            // Each decoded byte is XORed with the key byte at its position modulo the key length,
            // so the key repeats over long input.
            byte[] bytes = Base64.decode(ss, Base64.DEFAULT);
            byte[] bytes_l = "".getBytes();
            int k;
            int j;
            for (k = 0, j = bytes.length; k < j; k++) {
                byte ttt = bytes[k];
                bytes[k] = (byte) (ttt ^ bytes_l[k % bytes_l.length]);
            }
            return new String(bytes, "");

        } catch (Exception e) {
            // Bad Base64 or any other failure yields null without logging.
            return null;
        }
    }

}
