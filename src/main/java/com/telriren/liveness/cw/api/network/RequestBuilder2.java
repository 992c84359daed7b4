/*
 * Builds JSON request bodies for three kinds of call and hands each one to RequestExecutor for a
 * background POST. The result comes back through Callback2. setBaseUrl stores the data-center base
 * in ErrorMessages.defaultMessage, and postFormatted later puts it in front of a path template, so
 * setBaseUrl must run before postFormatted. JSON keys and some values are decoded at run time by
 * the private helpers.
 */
package com.telriren.liveness.cw.api.network;

import android.text.TextUtils;
import android.util.Base64;

import com.telriren.liveness.cw.api.TDLiveness;
import com.telriren.liveness.cw.api.messages.ErrorMessages;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder2 {

	/**
	 * This is shared static state: each call changes the base for every later postFormatted.
	 */
	public static void setBaseUrl(String dataCenterUrl) {
		ErrorMessages.defaultMessage = dataCenterUrl;
	}

	// Base64-decodes the input and XORs it with a fixed key
	private static String decodeBase64(String ss) {
		try {
			// Works like HttpClient.decodeBase64 and yields null on any failure.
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
			return null;
		}
	}

	public static void postWithKey(String customerKey, String serverHost, int timeout, Callback2 callback) {
		JSONObject json = new JSONObject();
		try {
			// A JSONException is only printed. The body then lacks this field but is still sent.
			json.put(decodeHex("", 8), customerKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestExecutor.submit(serverHost, json.toString(), timeout, callback);
	}
	public static void postWithParams(String serverHost, String appid, String criterion, int timeout, String params,
			Callback2 callback) {
		JSONObject json = new JSONObject();

		try {
			// If any put fails, the chain stops there and only the fields already added are sent.
			json.put(decodeHex("", 109), appid)
					.put(decodeHex("", 117), TDLiveness.getSDKVersion())
					.put(decodeHex("", 68), params)
					.put(decodeHex("", 76), decodeHex("", 35))
					.put(decodeBase64(""), criterion);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestExecutor.submit(serverHost, json.toString(), timeout, callback);
	}
	public static void postFormatted(int verificationType, String testId, String bizToken, String base64String, String coid,
			String path, String sign, int timeout, Callback2 callback) {

		String url;
		// coid takes priority over path and sign. With coid "abc" the URL is the light template
		// formatted with "abc", even when path and sign are also set.
		if (!TextUtils.isEmpty(coid)) {
			url = String.format(ErrorMessages.defaultMessage + ErrorMessages.lightMessage, coid);
		} else if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(sign)) {
			url = String.format(ErrorMessages.defaultMessage + ErrorMessages.faceMessage, path, sign);
		} else {
			// With neither coid nor both path and sign, nothing is sent and callback is never
			// called.
			return;
		}


		JSONObject json = new JSONObject();
		try {
			json.put(decodeBase64(""), bizToken)
					.put(decodeHex("", 2), verificationType)
					.put(decodeBase64(""), testId)
					.put(decodeHex("", 75), TDLiveness.getSDKVersion())
					.put(decodeBase64(""), decodeBase64(""))
					.put(decodeBase64(""), base64String);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestExecutor.submit(url, json.toString(), timeout, callback);

	}
	// Decodes a hex string whose bytes are chained by XOR with the previous byte and a key
	private static String decodeHex(String ss, int r) {
		try {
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
			// This uses the same chained-XOR scheme as HttpClient.decodeHex but different mask
			// constants, so input meant for one helper does not decode in the other.
			byte ch = (byte) (r ^ 0x4a);
			byte last = (byte) (bytes[0] ^ 0x7a);
			bytes[0] = last;
			for (k = 1;k < bytes.length; k++) {
				byte tt = bytes[k];
				int result = ch ^ tt ^ last;
				bytes[k] = (byte) result;
				last = tt;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
