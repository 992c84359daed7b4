/*
 * Passes video-engine events to the video-answer presenter. Stream messages are forwarded directly
 * with their uid and bytes. User-offline, user-joined and first-remote-video events go through
 * only for the presenter's target uid, and they are moved to the main thread before the presenter
 * is called. Every other event is ignored.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

import com.apkfuns.commomlibrary.data.NowAudioVolumeInfo;
import com.apkfuns.commomlibrary.helper.AgoraEngineEventHandler;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.util.ThreadExecutor;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraEngineEventListener implements AgoraEngineEventHandler.EventListener {
    private static final Logger logger = LoggerFactory.getLogger(com.quasaza.chacha.app.mvp.videocall.AgoraEngineEventListener.class);

    private VideoAnswerContract.Presenter presenter;

    public AgoraEngineEventListener(VideoAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUidAvailable(int uid) {

    }

    @Override
    public void onRequestToken() {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onNetworkQuality(int quality) {

    }

    @Override
    public void onRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        // Not filtered by uid, and it runs on whichever thread delivered the event, unlike the
        // handlers below.
        presenter.onRemoteVideoData(uid, data);
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    @Override
    public void onAudioVolumeIndication(NowAudioVolumeInfo[] nowAudioVolumeInfo, int total) {

    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        // The int uid is widened to long for the comparison, so uid 5 matches target 5L. Events
        // about any other user are dropped.
        if (uid != presenter.getTargetUid()) {
            return;
        }
        // Posting to the main thread keeps the presenter call off the thread that delivered the
        // engine event.
        ThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Passes false for byHangUp and "agora" as the source, so the presenter can tell
                // an engine-detected departure from a hang-up.
                presenter.leaveChannel(false, "agora");
            }
        });
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        if (uid != presenter.getTargetUid()) {
            return;
        }
        ThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.onRemoteUserJoined(uid);
            }
        });
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        if (uid != presenter.getTargetUid()) {
            return;
        }
        ThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Creates a texture view for this uid through the worker helper, then hands the
                // view and uid to the presenter to display.
                presenter.setRemoteView(AgoraEngineWorkerHelper.getInstance().createGLTextureView(uid), uid);
            }
        });
    }

    @Override
    public void onAudioMixingStateChanged() {

    }
}
