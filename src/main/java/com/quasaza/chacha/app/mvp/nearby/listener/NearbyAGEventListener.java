/*
 * Relays Agora RTC engine events to a NearbyMatchMessageEventHandler, wrapping each handled event
 * in ActivityUtil.runOnUiThread so the handler is called on the UI thread. Stream messages are
 * first decoded from bytes into an OldMatchMessage and are dropped if that fails. Some events go
 * to handler methods with other names: a joined uid goes to onUserStateChanged, an offline user to
 * onNetworkQuality, last-mile quality to onLocalStateChanged and audio quality to onAudioStats.
 * Callbacks with empty bodies are ignored.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import android.view.SurfaceView;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.helper.AgoraEngineEventHandler;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyAGEventListener implements AgoraEngineEventHandler.EventListener {
    private static final Logger logger = LoggerFactory.getLogger(NearbyAGEventListener.class);
    private NearbyMatchMessageEventHandler messageHandler;

    public NearbyAGEventListener(NearbyMatchMessageEventHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageHandler.onRemoteVideoStats(remoteVideoStats);
            }
        });

    }

    @Override
    public void onStreamMessage(final int streamId, int uid, byte[] bytes) {
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String messageText = new String(bytes);
        logger.debug("receive agora message:{}", messageText);
        OldMatchMessage message = null;
        // A parse exception is logged and the message dropped. A null result from the converter is
        // dropped by the check below as well.
        try {
            message = GsonConverter.fromJson(messageText, OldMatchMessage.class);
        } catch (Exception e) {
            logger.warn("can not convert {} to OldMatchMessage", messageText);
        }

        if (message == null) {
            return;
        }

        // The anonymous Runnable can capture only effectively final locals, and message is
        // reassigned above, so a final copy is needed.
        OldMatchMessage finalMessage = message;
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageHandler.handleMessage(finalMessage);
            }
        });
    }

    @Override
    public void onRequestToken() {

    }

    @Override
    public void onUidJoined(int uid) {
        logger.debug("user joined channel");
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageHandler.onUserStateChanged(uid);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logger.debug("onUserOffline");
                // The offline reason code is passed as the second argument of onNetworkQuality.
                messageHandler.onNetworkQuality(uid, reason);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is created with the application context, and both z-order flags are
                // false, so the video surface sits behind the window rather than over other
                // surfaces. setupRemoteVideo binds it to the uid before the handler receives it.
                SurfaceView surfaceView = RtcEngine.CreateRendererView(CCApplication.getInstance());
                surfaceView.setZOrderOnTop(false);
                surfaceView.setZOrderMediaOverlay(false);
                AgoraEngineWorkerHelper.getInstance().setupRemoteVideo(surfaceView, uid);
                messageHandler.onRemoteVideoSurface(surfaceView, uid);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onLastmileQuality(int state) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageHandler.onLocalStateChanged(state);
            }
        });
    }

    @Override
    public void onRemoteAudioStarted(int uid, int elapsed) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {

    }

    @Override
    public void onAudioQuality(final int uid, int vol, short txug, short rxug) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageHandler.onAudioStats(uid, vol, txug, rxug);
            }
        });
    }
}
