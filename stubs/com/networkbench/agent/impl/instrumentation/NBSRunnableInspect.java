// Stand-in for the Tingyun APM agent (com.networkbench): the per-Runnable marker its rewriter adds as a field.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
    private final long createdAt = System.nanoTime();

    public long getCreatedAt() {
        return createdAt;
    }
}
