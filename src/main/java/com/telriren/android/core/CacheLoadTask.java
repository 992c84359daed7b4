/*
 * Resolves a device identifier on a worker thread and hands it to the shared agent's registered
 * callbacks. run first marks the agent as loading and registers its callback, then picks a source.
 * When the native layer is not loaded, init was not requested or there is no context, it reports
 * the locally stored value, or throws in a debuggable build. Otherwise it either delegates to the
 * agent's loader or reads the cached value, falling back to the local one.
 */
package com.telriren.android.core;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.inter.FMCallback;
import com.telriren.android.core.util.DeviceInfo;
import com.telriren.android.core.util.DeviceIdStore;

@NBSInstrumented
class CacheLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final TelriRenAgent agent;
    final FMCallback callback;
    final Context context;

    CacheLoadTask(TelriRenAgent agent, FMCallback callback, Context context) {
        this.agent = agent;
        this.callback = callback;
        this.context = context;
    }

    // Hex-decodes the input, then reverses a chained XOR keyed by the seed.
    private static String decodeString(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(charArray[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(charArray[offset + 1]) | high);
            }
            // The key mixes the seed with a constant specific to this class; for seed 11 the key
            // is 0x0B ^ 0x72 = 0x79.
            byte key = (byte) (seed ^ 0x72);
            byte previous = (byte) (bytes[0] ^ 0x62);
            bytes[0] = previous;
            // Each later byte is XORed with the previous decoded byte and the key, so every output
            // byte depends on all bytes before it.
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        String readStoredValue;
        // The flag and the registration come before any branch, so the callback is already listed
        // when notifyCallbacks runs on the paths below.
        this.agent.loadingCache = true;
        TelriRenAgent.registerCallback(this.callback);
        if (!TelriRenAgent.nativeLoaded || !this.agent.initRequested || this.context == null) {
            if (DeviceInfo.isDebuggable(this.context)) {
                IllegalStateException e = new IllegalStateException(decodeString("", 11));
                // The exit hook is called before the throw so the instrumented run is closed on
                // this path too.
                NBSRunnableInstrumentation.sufRunMethod(this);
                throw e;
            }
            this.agent.notifyCallbacks(DeviceIdStore.loadLocal(this.context));
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        if (TelriRenAgent.cacheEnabled) {
            this.agent.loadDeviceId(this.context, this.callback);
        } else {
            // With caching off, a non-empty cached value wins; an empty or null one falls back to
            // the local store, and whichever value is chosen, possibly empty, goes to the
            // callbacks.
            readStoredValue = DeviceIdStore.loadCached(this.context);
            if (TextUtils.isEmpty(readStoredValue)) {
                readStoredValue = DeviceIdStore.loadLocal(this.context);
            }
            this.agent.notifyCallbacks(readStoredValue);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
