package com.telriren.android.core.listener;

/**
 * Events of the network monitor: it started, it stopped, the network is ready again.
 */
public class LoadEvents {

    public interface Listener {
        void onStart();

        void onStop();

        void onReady();
    }
}
