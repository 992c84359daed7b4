/*
 * Feeds a payload to the agent's handleConfig on the thread that runs it. On an Exception it sets
 * the agent's lastErrorCode to a fixed decoded value and records the exception text under
 * StatusStrings' error tag. Unlike ConfigErrorTask, it has no null check, so a null payload goes
 * straight to handleConfig. The work is wrapped in NBS runnable instrumentation pre- and post-run
 * calls.
 */
package com.telriren.android.core;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.common.StatusStrings;

@NBSInstrumented
class ErrorReportTask implements Runnable {

    final TelriRenAgent agent;
    final byte[] data;

    ErrorReportTask(TelriRenAgent agent, byte[] data) {
        this.agent = agent;
        this.data = data;
    }


    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            agent.handleConfig(data);
        } catch (Exception e) {
            // The error code is set before the status record is written, so lastErrorCode is
            // already updated even if recording itself throws.
            agent.lastErrorCode = decodeString("",80);
            // toString includes the exception's class name as well as its message, so the record
            // keeps the type even when the message is null.
            StatusStrings.record(StatusStrings.Tag.errorTag, e.toString());
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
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
            // Here the mask is key ^ 0x47 and the first byte is xored with 0x50 ^ 0x8 = 0x58.
            // These constants differ from the other tasks' copies of this method, so each copy
            // decodes only strings built for its own constants.
            byte mask = (byte) (key ^ 0x47);
            bytes[0] ^= 0x50 ^ 0x8;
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
