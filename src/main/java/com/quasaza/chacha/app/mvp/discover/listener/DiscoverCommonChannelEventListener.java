/*
 * Declares the callbacks a common match channel reports through: channel, match and call
 * lifecycle, reconnection, state changes with position and reason, and mute toggles.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

public interface DiscoverCommonChannelEventListener {
    void onChannelCreated();

    void onChannelLeft();

    void onMatchStarted();

    void onMatchEnded();

    void onCallConnected();

    void onCallDisconnected();

    void onReconnecting();

    void onStateChanged(boolean connectedBefore, String requestPosition, String reason);

    void onMuteChanged(boolean mute);
}
