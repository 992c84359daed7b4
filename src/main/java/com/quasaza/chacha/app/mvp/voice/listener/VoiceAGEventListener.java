/*
 * Adapts Agora RTC engine events for the voice screen's match message event handler. Callbacks
 * with bodies re-post their work through ActivityUtil.runOnUiThread, so the handler's methods run
 * on the UI thread; the remaining callbacks are empty. On the first remote video frame it builds a
 * GLSurfaceView with a filter renderer. It registers that renderer for the remote uid with the
 * engine worker helper, then passes the view to the handler.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import android.opengl.GLSurfaceView;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.helper.AgoraEngineEventHandler;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.renderer.VideoFilterRenderer;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceAGEventListener implements AgoraEngineEventHandler.EventListener {
    private static final Logger logger = LoggerFactory.getLogger(VoiceAGEventListener.class);

    /**
     * Set only by the constructor; each posted runnable reads it when the runnable runs, not when
     * the engine event arrives.
     */
    private VoiceMatchMessageEventHandler handler;

    public VoiceAGEventListener(VoiceMatchMessageEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Engine events with empty bodies, like this one, are received and ignored.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Posting keeps the handler call on the UI thread whichever thread delivered the engine
        // event; the speakers array and the total volume are handed over as received.
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.onAudioVolume(speakers, totalVolume);
            }
        });
    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    @Override
    public void onRequestToken() {

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Both the debug log and the handler call run inside the posted runnable, so the log
        // appears only once the UI thread picks it up.
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logger.debug("onUserOffline");
                handler.onUserOffline(uid, reason);
            }
        });
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is built with the application instance as its context, not with an
                // activity.
                GLSurfaceView gsView = new GLSurfaceView(CCApplication.getInstance());
                VideoFilterRenderer renderer = new VideoFilterRenderer(gsView);
                // With both z-order flags false, the surface stays in the default position behind
                // the window rather than above other views or media surfaces.
                gsView.setZOrderOnTop(false);
                gsView.setZOrderMediaOverlay(false);
                // The renderer is bound to the remote uid before the view is handed over, so
                // handler.onLocalVideoView receives a view already wired to that user's frames.
                AgoraEngineWorkerHelper.getInstance().setRemoteVideoRenderer(renderer, uid);
                handler.onLocalVideoView(gsView);
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.onUserJoined(uid, elapsed);
            }
        });
    }

    @Override
    public void onUidJoined(int uid) {
        // Logs on the calling thread, then passes only the uid to handler.onEngineError on the UI
        // thread; elapsed-time data is not part of this callback.
        logger.debug("user joined channel");
        ActivityUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.onEngineError(uid);
            }
        });
    }

    @Override
    public void onRemoteAudioStarted(int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }
}
