/*
 * Receives video engine callbacks and passes the few it handles to the call presenter; most
 * callbacks are left empty. Peer-joined, peer-offline and first-decoded-frame events are dropped
 * unless the uid equals presenter.getTargetUid(). The events that pass this check are posted to
 * the UI thread with ThreadExecutor.runOnUiThread before the presenter is called. Stream messages
 * are the exception: they go straight to sendVideoFrame on whatever thread delivered them, for any
 * sender.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.apkfuns.commomlibrary.data.NowAudioVolumeInfo;
import com.apkfuns.commomlibrary.helper.AgoraEngineEventHandler;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.util.ThreadExecutor;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraEngineEventListener implements AgoraEngineEventHandler.EventListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(AgoraEngineEventListener.class);

    /**
     * Used both for the uid filtering and for all forwarded work, so it must be non-null before
     * the engine starts delivering join, offline or frame events.
     */
    private VideoCallContract.Presenter presenter;

    public AgoraEngineEventListener(VideoCallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkQuality(int quality) {
    }

    @Override
    public void onRequestToken() {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onUidAvailable(int uid) {
    }

    @Override
    public void onRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        // No uid check and no thread hop here, so sendVideoFrame runs on the engine's callback
        // thread with the raw message bytes from every sender in the channel.
        presenter.sendVideoFrame(uid, data);
    }

    @Override
    public void onAudioVolumeIndication(final NowAudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        // Only the target peer leaving changes the remote status; other users leaving the channel
        // are ignored.
        if (uid != presenter.getTargetUid()) {
            return;
        }
        ThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks the remote side as not present, passing "agora" as the source string to
                // updateRemoteStatus.
                presenter.updateRemoteStatus(false, "agora");
            }
        });
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        if (uid != presenter.getTargetUid()) {
            return;
        }
        ThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A remote peer joining is what reaches presenter.onJoinChannelSuccess; the local
                // join-success callback above does nothing.
                presenter.onJoinChannelSuccess(uid);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        if (uid != presenter.getTargetUid()) {
            return;
        }

        ThreadExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new texture view is created for this uid when its first video frame is decoded.
                presenter.applyFilterOverlay(AgoraEngineWorkerHelper.getInstance().createGLTextureView(uid), uid);
            }
        });
    }

    @Override
    public void onAudioMixingStateChanged() {
    }


    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }
}
