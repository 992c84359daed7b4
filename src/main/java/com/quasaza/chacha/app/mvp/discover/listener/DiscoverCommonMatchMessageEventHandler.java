/*
 * Stands between the Agora event listener and whoever implements the nested EventListener, passing
 * each call straight through, in one case under another name (local volume). It keeps no state
 * beyond that listener and does not switch threads, so each call runs on whichever thread invoked
 * it.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.apkfuns.commomlibrary.util.renderer.GLTextureView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverCommonMatchMessageEventHandler {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverCommonMatchMessageEventHandler.class);
    /**
     * Required: every method dereferences it without a null check, so a null listener throws on
     * the first call.
     */
    private EventListener eventListener;

    public DiscoverCommonMatchMessageEventHandler(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void onLocalVolume(int localVolume) {
        eventListener.onLocalVolumeChanged(localVolume);
    }

    /**
     * The Agora listener uses this answer to filter remote-user events, so the implementer alone
     * decides which uids count as matched.
     */
    public boolean isUserMatched(long uid) {
        return eventListener.isUserMatched(uid);
    }

    public void onNetworkQuality(int quality) {
        eventListener.onNetworkQuality(quality);
    }

    public void onMessageReceived(int uid, byte[] data) {
        eventListener.onMessageReceived(uid, data);
    }

    public void onUserOffline(final int uid, final int reason) {
        eventListener.onUserOffline(uid, reason);
    }

    public void onRemoteView(GLTextureView view) {
        eventListener.onRemoteView(view);
    }

    public void onUserJoined(int uid) {
        eventListener.onUserJoined(uid);
    }

    /**
     * isUserMatched is the only query; every other method is a notification that returns nothing.
     */
    public interface EventListener {
        void onLocalVolumeChanged(int localVolume);

        void onNetworkQuality(int quality);

        void onUserOffline(int uid, int reason);

        void onUserJoined(int uid);

        boolean isUserMatched(long uid);

        void onMessageReceived(int uid, byte[] data);

        void onRemoteView(GLTextureView view);
    }
}
