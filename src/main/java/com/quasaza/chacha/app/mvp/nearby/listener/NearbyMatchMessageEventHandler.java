/*
 * Routes match-call events to the nearby presenter. Incoming match messages are switched on their
 * integer type, while the tab, network quality and remote video surface callbacks pass their
 * arguments straight through. The presenter given to the constructor is the only state, and every
 * reaction is a direct call made on the thread that delivers the event.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import android.view.SurfaceView;

import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyMatchMessageEventHandler {
    private static final Logger logger = LoggerFactory.getLogger(NearbyMatchMessageEventHandler.class);

    private NearbyContract.Presenter presenter;

    public NearbyMatchMessageEventHandler(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    // Dispatches a match message to the presenter by its numeric type
    public void handleMessage(OldMatchMessage message) {
        // A null message throws NullPointerException here, before anything is logged.
        int type = message.getType();
        // Types 8, 12, 13, 14, 16, 17 and 31 are only logged. With no default branch, any unlisted
        // type is dropped silently, so acting on a new type needs its own case calling the
        // presenter.
        switch (type) {
            case 1:
                logger.debug("onReceiveTextMessage message {}", message);
                presenter.saveMessage(message);
                break;
            case 2:
                logger.debug("onDetectedSmile message {}", message);
                presenter.markRead(message);
                break;
            case 4:
                logger.debug("onAddFriendRequest message {}", message);
                presenter.deleteMessage(message);
                break;
            case 5:
                logger.debug("onAcceptedAddFriendRequest message {}", message);
                presenter.revokeMessage(message);
                break;
            case 7:
                logger.debug("onReportUser message {}", message);
                presenter.recallMessage(message);
                break;
            case 8:
                logger.debug("onFaceDetected message {}", message);
                break;
            case 9:
                logger.debug("onLeaveRoom message {}", message);
                presenter.forwardMessage(message);
                break;
            case 10:
                logger.debug("onMatchAccepted message {}", message);
                presenter.sendMatchMessage(message);
                break;
            case 12:
                logger.debug("onConfirmLeaveChannel");
                break;
            case 13:
                logger.debug("onEnterBackground");
                break;
            case 14:
                logger.debug("onEnterForeground");
                break;
            case 16:
                logger.debug("receivedInviteToNormal");
                break;
            case 17:
                logger.debug("receivedInputTyping");
                break;
            case 31:
                logger.debug("receive black screen");
                break;
            // Logs the same text as type 7 but queues the message instead of recalling it, so the
            // log line alone does not tell the two types apart.
            case 1022:
                logger.debug("onReportUser message {}", message);
                presenter.queueMessage(message);
                break;
        }
    }

    public void onUserStateChanged(int tab) {
        presenter.selectTab(tab);
    }

    public void onNetworkQuality(int uid, int quality) {
        // uid and quality reach updatePosition unchanged and in that order.
        presenter.updatePosition(uid, quality);
    }

    public void onRemoteVideoSurface(SurfaceView surfaceView, int uid) {
        presenter.bindSurface(surfaceView, uid);
    }

    /**
     * The local state, remote video stats and audio stats callbacks are accepted and ignored.
     */
    public void onLocalStateChanged(int state) {
    }

    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stat) {
    }

    public void onAudioStats(int bitrate, int lost, short totalBytes, short totalPr) {
    }
}
