/*
 * Receives Agora engine events, passes a handful of them to a match message handler, and drops the
 * rest. Events about a remote user (joining, going offline, first decoded video frame) are
 * forwarded only when the handler reports that uid as the current match. Network quality, local
 * volume and these user events are reposted through ThreadExecutor, while stream messages are
 * delivered directly on the thread that raised them. The handler is set once in the constructor,
 * and a null handler turns every forwarding callback into a no-op.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.apkfuns.commomlibrary.data.NowAudioVolumeInfo;
import com.apkfuns.commomlibrary.helper.AgoraEngineEventHandler;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.util.ThreadExecutor;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverAGEventListener implements AgoraEngineEventHandler.EventListener {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverAGEventListener.class);
    /**
     * Target of every forwarded event; may be null, which each forwarding callback checks before
     * use.
     */
    private DiscoverCommonMatchMessageEventHandler commonMatchHandler;

    public DiscoverAGEventListener(DiscoverCommonMatchMessageEventHandler commonMatchHandler) {
        this.commonMatchHandler = commonMatchHandler;
    }

    /**
     * Null-safe match test: false when there is no handler, otherwise the handler's answer for
     * this uid. The engine's int uids widen to long here.
     */
    private boolean isMatchedUid(long uid) {
        return commonMatchHandler != null && commonMatchHandler.isUserMatched(uid);
    }

    @Override
    public void onNetworkQuality(int quality) {
        if (commonMatchHandler == null) {
            return;
        }
        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                // Checked again when the task runs, not only before it is posted.
                if (commonMatchHandler == null) {
                    return;
                }
                commonMatchHandler.onNetworkQuality(quality);
            }
        });
    }

    @Override
    public void onAudioMixingStateChanged() {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onUidAvailable(final int uid) {
        // Joins from any uid other than the current match are ignored, so only the matched peer
        // reaches the handler.
        if (!isMatchedUid(uid)) {
            return;
        }

        logger.debug("user joined channel");

        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                commonMatchHandler.onUserJoined(uid);
            }
        });
    }

    @Override
    public void onRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        if (commonMatchHandler == null) {
            return;
        }
        // Unlike the other forwarded events, this is not posted through ThreadExecutor and runs on
        // the calling thread.
        commonMatchHandler.onMessageReceived(uid, data);
    }

    @Override
    public void onAudioVolumeIndication(NowAudioVolumeInfo[] speakers, int totalVolume) {
        if (commonMatchHandler == null) {
            return;
        }
        // A missing or empty speaker list leaves nothing to report, so no task is posted.
        if (speakers == null || speakers.length == 0) {
            return;
        }

        // the total volume is taken as the local volume only when the local user (uid 0) is among the speakers
        int localVolume = 0;
        // For example, speakers with uids 0 and 42 and a totalVolume of 120 give 120; speakers
        // with only uid 42 give 0.
        for (NowAudioVolumeInfo info : speakers) {
            if (info.getUid() == 0) {
                localVolume = totalVolume;
                break;
            }
        }

        // Copied to a final local so the anonymous Runnable can capture it.
        final int finalLocalVolume = localVolume;
        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                if (commonMatchHandler == null) {
                    return;
                }
                commonMatchHandler.onLocalVolume(finalLocalVolume);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        // Offline events for other uids are dropped; the reason code passes through unchanged.
        if (!isMatchedUid(uid)) {
            return;
        }
        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                logger.debug("onUserOffline");
                commonMatchHandler.onUserOffline(uid, reason);
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        // Only the matched peer's first decoded frame produces a view; the texture view is created
        // inside the posted task from the engine worker helper singleton.
        if (!isMatchedUid(uid)) {
            return;
        }

        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                commonMatchHandler.onRemoteView(AgoraEngineWorkerHelper.getInstance().createGLTextureView(uid));
            }
        });
    }

    @Override
    public void onRequestToken() {

    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {

    }
}
