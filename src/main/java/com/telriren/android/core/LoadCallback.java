/*
 * Reacts to a loader's ready event by handing the provider result to the client once; the start
 * and stop events do nothing.
 */
package com.telriren.android.core;

import com.telriren.android.core.listener.LoadEvents;
import com.telriren.android.cache.store.StateCache;

class LoadCallback implements LoadEvents.Listener {
    final TelriRenAgent agent;

    LoadCallback(TelriRenAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReady() {
        // The shared flag is cleared before the result is read, so only the first onReady after it
        // is set writes anything, and it stays cleared even when providerHub is null.
        if (TelriRenAgent.networkMonitorStarted) {
            TelriRenAgent.networkMonitorStarted = false;
            if (this.agent.providerHub != null) {
                byte[] readConfig = this.agent.providerHub.getResult();
                StateCache.getInstance().setState(2);
                TelriRenAgent.writeToClient(this.agent, readConfig);
            }
        }
    }
}
