/*
 * Event that carries a single integer network state code.
 */
package com.quasaza.chacha.app.event;

public class NetworkStateChangeMessageEvent {

    private int networkState;

    public NetworkStateChangeMessageEvent(int networkState) {
        this.networkState = networkState;
    }

    public int getNetworkState() {
        return networkState;
    }
}
