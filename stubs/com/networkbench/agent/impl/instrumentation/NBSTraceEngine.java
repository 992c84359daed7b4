// Stand-in for the Tingyun APM agent (com.networkbench): method tracing entry points; nothing is traced here.
package com.networkbench.agent.impl.instrumentation;

public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
