// Stand-in for ByteDance APM's activity trace hook (com.bytedance.apm): nothing is traced here.
package com.bytedance.apm.agent.v2.instrumentation;

public final class ActivityAgent {
    private ActivityAgent() {
    }

    public static void onTrace(String activity, String method, boolean begin) {
    }
}
