/*
 * Holds one Agora IRtcEngineEventHandler and fans part of its engine callbacks out to every
 * registered EventListener; the rest are only logged or passed to the base class. Listeners are
 * keys of a ConcurrentHashMap whose values are always 0, so each listener is held once and
 * notification order is not fixed. Local network quality reports go into a synchronized 20-slot
 * ring buffer. Callers give getRtcEventHandler to the engine, register listeners, and call release
 * at the end, after which getRtcEventHandler returns null.
 */
package com.quasaza.chacha.app.helper;

import android.util.SparseIntArray;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraEngineEventHandler {
    private static final Logger logger = LoggerFactory.getLogger(AgoraEngineEventHandler.class);

    /**
     * A concurrent map lets engine callbacks iterate while listeners are added or removed, and
     * lets release remove entries during its own loop, without ConcurrentModificationException.
     */
    private final ConcurrentHashMap<AgoraEngineEventHandler.EventListener,Integer> listeners = new ConcurrentHashMap<>();
    /**
     * Slots 0 to 19 hold recent local quality values; the capacity of 20 matches the modulo in
     * recordNetworkQuality, so the array never grows.
     */
    private SparseIntArray networkQualities = new SparseIntArray(20);
    /**
     * Next slot to write; between calls it ranges from 0 to 20, and 20 is wrapped to 0 on the next
     * record.
     */
    private int index = 0;
    /**
     * Becomes true once 19 values have been recorded and is never set back to false here.
     */
    private boolean buffered = false;

    /**
     * Overrides that only log or call super stop here; only the loops over listeners reach
     * EventListener code.
     */
    private IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler()
    {
        @Override
        public void onAudioMixingFinished() {
            super.onAudioMixingFinished();
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onAudioQuality(uid,quality,delay,lost);
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            logger.debug("onAudioRouteChanged :{}",routing);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onAudioVolumeIndication(speakers, totalVolume);
            }
        }

        @Override
        public void onCameraReady() {
            logger.debug("onCameraReady");
            super.onCameraReady();
        }

        @Override
        public void onConnectionInterrupted() {

            logger.debug("onConnectionInterrupted");
            super.onConnectionInterrupted();
        }

        @Override
        public void onConnectionLost() {
            logger.debug("onConnectionLost");
            super.onConnectionLost();
        }

        @Override
        public void onError(int err) {
            logger.debug("onError {}", err);
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            logger.debug("onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            logger.debug("onFirstRemoteAudioFrame uid :{}", uid);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // uid & 0xFFFFFFFFL prints the int uid as an unsigned 32-bit number, e.g. -1 appears
            // as 4294967295; listeners still receive the signed int.
            logger.debug("onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + " " + width + " " + height + " " + elapsed);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            logger.debug("onFirstRemoteVideoFrame " + width + " " + height + " " + elapsed);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            logger.debug("onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);

            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onJoinChannelSuccess(channel,uid,elapsed);
            }

            // Runs after every listener has had onJoinChannelSuccess, so onUidJoined for the local
            // uid always comes second; onUserJoined does the same for remote uids.
            notifyChannelJoined(uid);
        }

        // Private to the anonymous handler, so only its callbacks can reach it.
        private void notifyChannelJoined(int uid){
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onUidJoined(uid);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            logger.debug("onLastmileQuality {}", quality);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onLastmileQuality(quality);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            logger.debug("onLeaveChannel {}" ,stats);
            super.onLeaveChannel(stats);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            super.onLocalVideoStats(stats);
        }

        @Override
        public void onMediaEngineLoadSuccess() {
            super.onMediaEngineLoadSuccess();
        }

        @Override
        public void onMediaEngineStartCallSuccess() {
            super.onMediaEngineStartCallSuccess();
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            // Only uid 0, the local side, is recorded and other users' reports are dropped; the
            // larger of the two values is kept, e.g. tx 2 and rx 4 records 4.
            if (uid == 0){
                recordNetworkQuality(txQuality>rxQuality?txQuality:rxQuality);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            // 4294967295L is the same unsigned mask as 0xFFFFFFFFL; rejoins are only logged and
            // listeners are not told.
            logger.debug("onRejoinChannelSuccess({})", channel + " " + uid + " " + (uid & 4294967295L) + " " + elapsed);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

            logger.debug("onRemoteAudioStateChanged :{}, state:{}, reason:{}" , uid , state , reason);
            // Only state 1 reaches listeners, as onRemoteAudioStarted; every other state is just
            // logged.
            switch (state) {
                case 1:
                    for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                        entry.getKey().onRemoteAudioStarted(uid,elapsed);
                    }

                    break;
            }
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            super.onRemoteVideoStats(stats);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onRemoteVideoStats(stats);
            }
        }

        @Override
        public void onRequestToken() {
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onRequestToken();
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onStreamMessage(uid, streamId, data);
            }
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            super.onStreamMessageError(uid, streamId, error, missed, cached);
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            logger.debug("onUserEnableVideo " + (uid & 0xFFFFFFFFL) + " " + enabled);
            super.onUserEnableVideo(uid, enabled);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            logger.debug("onUserJoined " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onUserJoined(uid,elapsed);
            }

            // Remote joins also reach onUidJoined, after every listener's onUserJoined.
            notifyChannelJoined(uid);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            super.onUserMuteVideo(uid, muted);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            logger.debug("onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);
            // Reason 2 returns before the loop, so listeners hear only of the other offline
            // reasons; it is still logged above.
            if(reason==2) return;
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onUserOffline(uid,reason);
            }
        }

        @Override
        public void onVideoStopped() {
            super.onVideoStopped();
        }

        @Override
        public void onWarning(int warn) {
            logger.debug("onWarning {}", warn);
            super.onWarning(warn);
        }


    };

    // Keeps the last 20 local network quality values in a ring buffer
    private synchronized void recordNetworkQuality(int txQuality) {
        // Wrap before writing: after 20 records index is 20, so the 21st call writes slot 0 and
        // overwrites the oldest value; synchronized keeps this read, write and increment of index
        // atomic across threads.
        index = index % 20;
        networkQualities.put(index, txQuality);
        index++;
        // First true after the 19th record; later laps set it again.
        if (index == 19){
            buffered = true;
        }
    }

    public void addListener(EventListener listener) {
        // The 0 value is a placeholder; adding a listener twice keeps one entry, so it is notified
        // once per callback. A null listener throws NullPointerException, since ConcurrentHashMap
        // rejects null keys.
        listeners.put(listener, 0);
    }

    public void removeListener(EventListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    /**
     * addListener and removeListener under the names the voice and nearby presenters use.
     */
    public void addHandler(EventListener listener) {
        addListener(listener);
    }

    public void removeHandler(EventListener listener) {
        removeListener(listener);
    }

    public void release(){
        // Removing during iteration is allowed by the concurrent map's weakly consistent iterator;
        // the ring buffer and index are left as they are.
        for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
            removeListener(entry.getKey());
        }
        // After this getRtcEventHandler returns null, so the handler must be fetched before
        // release.
        rtcEventHandler = null;
    }

    public IRtcEngineEventHandler getRtcEventHandler() {
        return rtcEventHandler;
    }

    /**
     * onUidJoined fires for the local join and for each remote join; onRemoteAudioStarted stands
     * for remote audio state 1; the other methods mirror the engine callbacks of the same name.
     */
    public static interface EventListener {
        void onJoinChannelSuccess(String channel, int uid, int elapsed);
        void onUserJoined(int uid, int elapsed);
        void onUidJoined(int uid);
        void onUserOffline(int uid, int reason);
        void onRemoteAudioStarted(int uid, int elapsed);
        void onLastmileQuality(int quality);
        void onAudioQuality(int uid, int quality, short delay, short lost);
        void onStreamMessage(int uid, int streamId, byte[] data);
        void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);
        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);
        void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);
        void onRequestToken();
        void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume);
    }
}
