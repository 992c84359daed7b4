/*
 * Performs the agent's startup on a worker thread. It marks the agent started, stamps the start
 * time, enables logging, resolves the secret provider, and may set the endpoint. It then stores
 * the secret, option and an initial error code, initialises status recording, and sets the backup
 * endpoint. On success or on any Throwable, it counts down the agent's startLatch if present, so a
 * thread waiting on it is released either way, and the finally block clears started again.
 */
package com.telriren.android.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.StatusStrings;
import com.telriren.android.core.impl.ProviderHub;
import com.telriren.android.core.util.AuthManager;
import com.telriren.android.core.util2.Logger2;
import com.telriren.android.http.util2.SecretHolder;
import com.telriren.android.shell.Config2;

@NBSInstrumented
class InitTask implements Runnable {

    final TelriRenAgent agent;
    final AuthManager params;
    final TDOption option;

    InitTask(TelriRenAgent agent, AuthManager params, TDOption option) {
        this.agent = agent;
        this.params = params;
        this.option = option;
    }


    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // started is true only while this run is in progress; the finally block resets it
            // whether initialisation succeeds or throws.
            agent.started = true;
            // elapsedRealtime counts from boot, including deep sleep, so this timestamp is
            // unaffected by wall-clock changes.
            agent.lastInitTime = SystemClock.elapsedRealtime();
            StatusStrings.setLogFlag(StatusStrings.Tag.infoEnabled);

            Logger2.enableAll();
            // SecretHolder.secret() is called again below for setSecret and setBackupEndpoint, and
            // each call's result is used separately.
            agent.secretState = ProviderHub.getProvider(SecretHolder.secret());

            // Falls back to the default endpoint when the option has no domain
            String endpoint = TextUtils.isEmpty(option.getDomain()) ? com.telriren.android.http.Config2.endpoint : option.getDomain();
            // setEndpoint is called only when Config2.environment equals a fixed decoded value;
            // otherwise the endpoint computed above is discarded.
            if(decodeString("",116).equals(Config2.environment)) {
                agent.setEndpoint(endpoint);
            }
            agent.setSecret(SecretHolder.secret());
            agent.tdOption = option;
            agent.lastErrorCode = decodeString("",75);
            // StatusStrings.init runs before the first record call in this block.
            StatusStrings.init();
            StatusStrings.record(StatusStrings.Tag.logTag, decodeString("",107));
            agent.setBackupEndpoint(SecretHolder.secret());
            Logger2.i(decodeString("",85));
            // The latch is counted down only if one was installed; the catch block does the same,
            // so a waiter is not left blocked when initialisation fails.
            if (agent.startLatch != null) {
                agent.startLatch.countDown();
            }
        } catch (Throwable e) {
            // When a top stack frame exists, its line number is appended to the message after a
            // fixed separator; otherwise only the message, which may be null, is recorded.
            StatusStrings.record(e.getStackTrace().length > 0 && e.getStackTrace()[0] != null ? StatusStrings.Tag.errorLevel : StatusStrings.Tag.errorLevel, e.getStackTrace().length > 0 && e.getStackTrace()[0] != null ? e.getMessage() + decodeString("",60) + e.getStackTrace()[0].getLineNumber() : e.getMessage());
            Logger2.e(decodeString("",103) + StatusStrings.stackTraceOf(e));
            if (agent.startLatch != null) {
                agent.startLatch.countDown();
            }
        }finally {
            // sufRunMethod is in finally so the instrumentation post-run hook fires on both the
            // success and failure paths.
            agent.started = false;
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect() ;
    // Decodes a character-pair encoded string whose bytes are xor-chained with the given key.
    private static String decodeString(String encoded, int key) {
        try {
            final int length = encoded.length() / 2;
            final char[] chars = encoded.toCharArray();
            final byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                final int shift = 4;
                bytes[i] = (byte) (""
                        .indexOf(chars[2 * i]) << shift | ""
                        .indexOf(chars[2 * i + 1]));
            }
            byte mask = (byte) (key ^ 0x3e);
            // In this copy, the first byte is xored with 0x2d ^ 0x2e = 0x03 and the mask is key ^
            // 0x3e.
            bytes[0] ^= 0x2d ^ 0x2e;
            for (int j = 1; j < length; ++j) {
                bytes[j] ^= bytes[j - 1] ^ mask;
            }
            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
