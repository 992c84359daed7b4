package com.telriren.android.core;

import com.telriren.android.core.listener.LoadEvents;
import com.telriren.android.cache.store.StateCache;

class LoadCallback implements LoadEvents.Listener {
    final SdkAgent agent;

    LoadCallback(SdkAgent agent) {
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
        if (SdkAgent.sdkInitialized) {
            SdkAgent.sdkInitialized = false;
            if (this.agent.configSource != null) {
                byte[] readConfig = this.agent.configSource.readConfig();
                StateCache.getInstance().setState(2);
                SdkAgent.writeToClient(this.agent, readConfig);
            }
        }
    }
}
