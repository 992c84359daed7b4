package com.quasaza.chacha.app.mvp.voicecall.listener;

import com.apkfuns.commomlibrary.data.NowAudioVolumeInfo;
import com.apkfuns.commomlibrary.helper.AgoraEngineEventHandler;
import com.quasaza.chacha.app.mvp.voicecall.VoiceCallContract;
import com.quasaza.chacha.app.util.ThreadExecutor;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Passes engine events of a voice call to its presenter: the peer joining marks the call
 * connected, the peer leaving leaves the channel, and volume reports drive the call status.
 */
public class AgoraEngineEventListener extends AgoraEngineEventHandler.SimpleEventListener {
    private VoiceCallContract.Presenter presenter;

    public AgoraEngineEventListener(VoiceCallContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        ThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.setVolume(uid);
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        ThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.leaveChannel();
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(NowAudioVolumeInfo[] speakers, int totalVolume) {
        if (speakers == null) {
            return;
        }
        final IRtcEngineEventHandler.AudioVolumeInfo[] infos = new IRtcEngineEventHandler.AudioVolumeInfo[speakers.length];
        for (int i = 0; i < speakers.length; i++) {
            IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
            info.uid = speakers[i].getUid();
            info.volume = speakers[i].getVolume();
            info.vad = speakers[i].getVad();
            info.voicePitch = speakers[i].getVoicePitch();
            infos[i] = info;
        }
        ThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.updateVoiceVolume(infos, totalVolume);
            }
        });
    }
}
