/*
 * Answers video-call push events with fixed results and no side effects. A call end returns true,
 * a received or accepted call returns false, and the stored presenter is never called.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;

public class NearbyVideoCallEventListener implements AppFirebaseMessagingService.VideoCallEventListener {
    private NearbyContract.Presenter presenter;

    public NearbyVideoCallEventListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onCallEnd(long callId) {
        return true;
    }

    @Override
    public boolean onCallReceived(long userId, String name, String avatar, String countryCode, String callId) {
        return false;
    }

    @Override
    public boolean onCallAccepted(long userId, String name, String avatar, String callId) {
        return false;
    }
}
