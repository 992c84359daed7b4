// Stand-in for the Tingyun APM agent (com.networkbench): foreground/background monitor; counts started activities only.
package com.networkbench.agent.impl.background;

public final class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();
    private int started;

    private NBSApplicationStateMonitor() {
    }

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String name) {
        started++;
    }

    public synchronized void activityStopped(String name) {
        if (started > 0) {
            started--;
        }
    }

    public synchronized boolean isForeground() {
        return started > 0;
    }
}
