/*
 * Relays a few RTC engine callbacks to the voice-answer presenter and ignores the rest. Each
 * forwarded callback is posted through ActivityUtil.runOnUiThread, so within this class the
 * presenter is only called from inside a Runnable handed to that utility. Three events are
 * forwarded: volume reports, token requests and a remote user going offline. The presenter is set
 * once in the constructor, and no setter replaces it.
 */
package com.quasaza.chacha.app.mvp.voiceanswer.listener;

import com.quasaza.chacha.app.helper.AgoraEngineEventHandler;
import com.quasaza.chacha.app.mvp.voiceanswer.VoiceAnswerContract;
import com.quasaza.chacha.app.util.ActivityUtil;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraEngineEventListener implements AgoraEngineEventHandler.EventListener {
    private static final Logger logger = LoggerFactory.getLogger(AgoraEngineEventListener.class);
    /**
     * The target of every forwarded event, supplied by the constructor and never reassigned in
     * this class.
     */
    private VoiceAnswerContract.Presenter presenter;

    public AgoraEngineEventListener(VoiceAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The arguments are final so the anonymous Runnable can capture them; the presenter gets the
     * same array reference the engine passed, read later when the Runnable runs.
     */
    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, final int totalVolume) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.onAudioVolumeIndication(audioVolumeInfos, totalVolume);
            }
        });
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {

    }

    /**
     * Empty overrides like this one satisfy the EventListener interface; the engine's calls to
     * them have no effect here.
     */
    @Override
    public void onRemoteAudioStarted(int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUidJoined(int uid) {

    }

    @Override
    public void onRequestToken() {
        // The engine lost its token, so the call cannot go on: the presenter stops.
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.stop();
            }
        });
    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    /**
     * The uid is final so the Runnable can capture it. The reason code is dropped, so every
     * offline reason leads to the same duration update for that uid.
     */
    @Override
    public void onUserOffline(final int uid, int reason) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.updateCallDuration(uid);
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }
}
