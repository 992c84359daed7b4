/*
 * Reads an identifier from a remote service once it is connected. createIntent names the service
 * to connect to. When the connection arrives, onServiceBound wraps the binder in a RemoteProbe
 * proxy, stores it in mService and then notifies the listener. getValue and queryAvailable read
 * that proxy, so both report nothing until the binding callback has run.
 */
package com.telriren.android.collect.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telriren.android.core.util.CoreUtils;
import com.telriren.android.collect.model.BoundServiceClient;
import com.telriren.android.collect.model.ResultListener;
import com.probe.remote.ipc.RemoteProbe;

/**
 * Reads an identifier from a remote probe service it binds to; ready once the service answers.
 */
public class RemoteProbeProvider extends BoundServiceClient {
	private static final String TAG =
			decodeString("", 78);
	/**
	 * Null until onServiceBound runs, so any read before then yields no value.
	 */
	private RemoteProbe mService;
	
	public RemoteProbeProvider(final Context context, final ResultListener callback) {
		super(context, callback);
	}
	
	private RemoteProbe getRemoteService() {
		return mService;
	}
	
	private String resolveUri() {
		return CoreUtils.queryValue(decodeString("", 22));
	}
	
	private static final char[] HEX_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'}; // Hex
	private static final char[] HEX_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	
	/**
	 * Decodes a string constant in two passes: each pair of characters becomes one byte, then a
	 * chained XOR runs over the bytes; any failure is printed and "" is returned.
	 */
	private static String decodeString(String encoded, int key) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[length];
			// hex pairs to bytes
			for(int index = 0; index < length; index++) {
				int pos = index * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// chained XOR with the key
			byte mask = (byte) (key ^ 0x3c);
			byte current = (byte) (bytes[0] ^ 0x49);
			bytes[0] = current;
			// Each output byte depends on the previous output, for example out1 = out0 ^ b1 ^
			// mask, so the bytes must be processed in order from index 0.
			for(int index = 1; index < length; index++) {
				current = (byte) (current ^ bytes[index] ^ mask);
				bytes[index] = current;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	@Override
	public boolean queryAvailable() {
		// True only when the service is bound and its answer is neither null nor empty.
		return !TextUtils.isEmpty(getValue());
	}
	
	@Override
	public String getName() {
		return decodeString("", 101);
	}
	
	@Override
	public String getValue() {
		try {
			final RemoteProbe service = getRemoteService();
			if(service != null) {
				return service.getName();
			}
		} catch (final Throwable ignored) {
		}
		return null;
	}
	
	@Nullable
	@Override
	public String getUri() {
		return resolveUri();
	}
	
	@Override
	protected Intent createIntent() {
		final Intent intent = new Intent(decodeString("", 55));
		// setPackage limits which package can resolve the intent.
		intent.setPackage(decodeString("", 122));
		return intent;
	}
	
	@Override
	protected void onServiceBound(final ComponentName name, final IBinder service) {
		// mService is assigned before the listener is called, so a listener that calls getValue
		// already sees the bound service.
		mService = RemoteProbe.RemoteProbeStub.asInterface(service);
		listener.onResult(this);
	}
}
