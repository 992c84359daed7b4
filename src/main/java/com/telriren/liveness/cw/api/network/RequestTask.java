/*
 * Performs one queued POST on a pool thread and reports its result through Callback2. run calls
 * HttpClient.post, which returns a string instead of throwing, and parses it. It calls onSuccess
 * when the stored code is 200 and onFailure otherwise, passing a string field of the reply. The
 * monitoring agent's pre and post hooks bracket the work.
 */
package com.telriren.liveness.cw.api.network;

import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class RequestTask implements Runnable {

	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	private final String url;
	private final Callback2 callback;
	private final int timeout;
	private final String endpoint;

	public RequestTask(String endpoint, String s, Callback2 callback2, int t) {
		this.callback = callback2;
		// Despite its name, url holds the request body, which becomes post's content; endpoint is
		// the address.
		this.url = s;
		this.endpoint = endpoint;
		this.timeout = t;
	}

	// Base64-decodes the input and XORs it with a fixed key
	private static String decodeString(String ss) {
		try {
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

	@Override
	public void run() {
		NBSRunnableInstrumentation.preRunMethod(this);
		String response = HttpClient.post(endpoint, url, timeout);

		// Callbacks run on this pool thread, not on the thread that submitted the request.
		if (callback != null) {
			// An answer that does not parse stays an empty object, so the callback hears a failure.
			JSONObject json = new JSONObject();
			try {
				json = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// optInt gives 0 when the key is missing or not numeric, so a reply without a code
			// counts as a failure.
			int code = json.optInt(decodeString(""));
			if (code == 200) {
				// optString turns an absent field into an empty string before it reaches the
				// callback.
				String msg = json.optString(decodeString(""));
				callback.onSuccess(msg);
			} else {
				String msg = json.optString(decodeString(""));
				callback.onFailure(msg);
			}
		}
		NBSRunnableInstrumentation.sufRunMethod(this);
	}
}
