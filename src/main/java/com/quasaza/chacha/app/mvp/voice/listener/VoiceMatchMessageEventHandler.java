/*
 * Relays engine callbacks to the voice presenter. Each public method passes all or part of its
 * callback's arguments to one presenter method, and the class holds no state beyond the presenter
 * given at construction.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import android.opengl.GLSurfaceView;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceMatchMessageEventHandler {
    private static final Logger logger = LoggerFactory.getLogger(VoiceMatchMessageEventHandler.class);

    private VoiceContract.Presenter presenter;

    public VoiceMatchMessageEventHandler(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        presenter.onVolumeChanged(speakers, totalVolume);
    }

    /**
     * The elapsed value is dropped, and only the uid reaches the presenter.
     */
    public void onUserJoined(int uid, int elapsed) {
        presenter.onRemoteRendered(uid);
    }

    /**
     * The reason code is not passed on, so the presenter sees only the uid.
     */
    public void onUserOffline(int uid, int reason) {
        presenter.onScoreUpdated(uid);
    }

    public void onLocalVideoView(GLSurfaceView statsData) {
        presenter.attachSurface(statsData);
    }

    /**
     * The error code is handed on as the single int argument.
     */
    public void onEngineError(int err) {
        presenter.onUserJoined(err);
    }

}
