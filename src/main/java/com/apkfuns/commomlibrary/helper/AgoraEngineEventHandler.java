/*
 * Adapts the RTC engine's callback object to any number of registered listeners. The anonymous
 * handler takes engine events, logs many of them, and forwards a subset to every listener in the
 * concurrent map; some events are only logged or passed to super. Join and user-joined events also
 * fire onUidAvailable. Local network quality reports are stored in a 20-slot ring before listeners
 * get them. The engine must get the handler from getEngineEventHandler before release, which
 * removes all listeners and nulls the handler.
 */
package com.apkfuns.commomlibrary.helper;

import android.util.SparseIntArray;

import com.apkfuns.commomlibrary.data.NowAudioVolumeInfo;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述: 网络通话事件
 */
public class AgoraEngineEventHandler {
    private static final Logger logger = LoggerFactory.getLogger(AgoraEngineEventHandler.class.getSimpleName());

    /**
     * Listeners are the keys and the value is always 0, so adding a listener twice keeps one
     * entry. Its iterators tolerate adds and removes from other threads while a callback is
     * looping.
     */
    private final ConcurrentHashMap<EventListener, Integer> listeners = new ConcurrentHashMap<>();

    /**
     * Ring of the last 20 local quality samples, keyed by slot 0 to 19 and written only by
     * recordNetworkQuality.
     */
    private SparseIntArray qualityHistory = new SparseIntArray(20);
    private int counter = 0;
    /**
     * Becomes true once counter reaches 19 and is never reset.
     */
    private boolean windowFilled = false;

    private IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        /**
         * 发布用户
         */
        public void dispatchUid(int uid) {
            // Not an engine override but a helper, called after onJoinChannelSuccess with the
            // local uid and after onUserJoined with the remote uid.
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onUidAvailable(uid);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            logger.debug("onAudioMixingStateChanged({},{})", state, reason);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onAudioMixingStateChanged();
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onAudioQuality(uid, quality, delay, lost);
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            logger.debug("comm onAudioRouteChanged :{}", routing);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                EventListener key = entry.getKey();
                // Each listener gets a fresh array of new info objects. An empty speakers array
                // skips the copy, and listeners receive a zero-length array.
                NowAudioVolumeInfo[] nowSpeakers = new NowAudioVolumeInfo[speakers.length];

                if (speakers.length > 0) {
                    for (int i = 0; i < speakers.length; i++) {
                        AudioVolumeInfo speaker = speakers[i];
                        nowSpeakers[i] = new NowAudioVolumeInfo(speaker.uid, speaker.volume, speaker.vad, speaker.voicePitch);
                    }
                }

                key.onAudioVolumeIndication(nowSpeakers, totalVolume);
            }
        }

        @Override
        public void onCameraReady() {
            logger.debug("comm onCameraReady");
            super.onCameraReady();
        }

        @Override
        public void onConnectionInterrupted() {
            logger.debug("comm onConnectionInterrupted");
            super.onConnectionInterrupted();
        }

        @Override
        public void onConnectionLost() {
            logger.debug("comm onConnectionLost");
            super.onConnectionLost();
        }

        @Override
        public void onError(int err) {
            logger.debug("comm onError {}", err);
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            logger.debug("comm onFirstRemoteAudioFrame uid :{}", uid);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // The mask logs the uid as unsigned, so a uid of -1 prints as 4294967295.
            logger.debug("comm onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + " " + width + " " + height + " " + elapsed);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            logger.debug("comm onFirstRemoteVideoFrame " + width + " " + height + " " + elapsed);
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onRemoteVideoFrame(uid, width, height, elapsed);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            logger.debug("comm onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);

            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onJoinChannelSuccess(channel, uid, elapsed);
            }

            // Listeners see onJoinChannelSuccess first, then onUidAvailable with the same uid.
            dispatchUid(uid);
        }

        @Override
        public void onLastmileQuality(int quality) {
            logger.debug("comm onLastmileQuality {}", quality);

            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onLastmileQuality(quality);
            }
        }


        @Override
        public void onLeaveChannel(RtcStats stats) {
            logger.debug("comm onLeaveChannel {}", stats);
            super.onLeaveChannel(stats);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            super.onLocalAudioStateChanged(state, error);

        }

        @Override
        public void onLocalAudioStats(LocalAudioStats localAudioStats) {
            super.onLocalAudioStats(localAudioStats);
        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType sourceType, LocalVideoStats stats) {
            super.onLocalVideoStats(sourceType, stats);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            // Only reports with uid 0 are recorded and forwarded. The ring stores the larger of
            // the two values, while listeners get only rxQuality: tx 2 and rx 4 store 4 and
            // forward 4, but tx 5 and rx 1 store 5 and forward 1.
            if (uid == 0) {
                recordNetworkQuality(Math.max(txQuality, rxQuality));
            }

            if (uid == 0) {
                for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                    entry.getKey().onNetworkQuality(rxQuality);
                }
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            logger.debug("comm onRejoinChannelSuccess({})", channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            logger.debug("comm onRemoteAudioStateChanged :{}, state:{}, reason:{}", uid, state, reason);

            // Only the STARTING state reaches listeners, as onFirstRemoteAudioFrame. The
            // onFirstRemoteAudioFrame override above only logs, so this case is the listeners'
            // sole source of that event.
            switch (state) {
                case Constants.REMOTE_AUDIO_STATE_STARTING:
                    for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                        entry.getKey().onFirstRemoteAudioFrame(uid, elapsed);
                    }
                    break;
                default:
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
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                // Every listener gets the same data array instance, so a change one listener makes
                // is seen by the listeners after it.
                entry.getKey().onStreamMessage(uid, streamId, data);
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onTokenPrivilegeWillExpire(token);
            }
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            logger.debug("comm onUserEnableVideo " + (uid & 0xFFFFFFFFL) + " " + enabled);
            super.onUserEnableVideo(uid, enabled);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            logger.debug("comm onUserJoined " + (uid & 0xFFFFFFFFL) + " " + elapsed);

            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onUserJoined(uid, elapsed);
            }

            dispatchUid(uid);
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
            logger.debug("comm onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);
            // A user who leaves by becoming audience is not reported offline to listeners.
            if (reason == Constants.USER_OFFLINE_BECOME_AUDIENCE) return;

            for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
                entry.getKey().onUserOffline(uid, reason);
            }
        }

        @Override
        public void onWarning(int warn) {
            logger.debug("comm onWarning {}", warn); super.onWarning(warn);
        }



    };

    /**
     * Trace from counter 0: the first call writes slot 0 and leaves counter at 1. The 19th call
     * writes slot 18, leaves counter at 19 and sets windowFilled. The 20th writes slot 19 and
     * leaves counter at 20. On the 21st, the modulo brings counter back to 0 and slot 0 is
     * overwritten. Synchronized so that concurrent calls cannot interleave the read-modify-write
     * of counter.
     */
    private synchronized void recordNetworkQuality(int quality) {
        counter %= 20;
        qualityHistory.put(counter, quality);
        counter++;
        if (counter == 19) {
            windowFilled = true;
        }
    }

    public void addListener(EventListener listener) {
        listeners.put(listener, 0);
    }

    /**
     * 移除对象
     */
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Removing inside the loop is allowed on a ConcurrentHashMap. After this,
     * getEngineEventHandler returns null.
     */
    public void release() {
        for (Map.Entry<EventListener, Integer> entry : listeners.entrySet()) {
            removeListener(entry.getKey());
        }
        engineEventHandler = null;
    }

    public IRtcEngineEventHandler getEngineEventHandler() {
        return engineEventHandler;
    }


    /**
     * Callbacks are called synchronously from the handler, one listener after another, so a slow
     * listener delays the rest.
     */
    public interface EventListener {
        void onNetworkQuality(int quality);

        void onAudioMixingStateChanged();

        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        void onUidAvailable(int uid);


        void onRemoteVideoFrame(int uid, int width, int height, int elapsed);

        void onAudioQuality(int uid, int quality, short delay, short lost);

        void onStreamMessage(int uid, int streamId, byte[] data);

        void onAudioVolumeIndication(NowAudioVolumeInfo[] speakers, int totalVolume);

        void onUserOffline(int uid, int reason);

        void onUserJoined(int uid, int elapsed);

        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

        void onRequestToken();

        void onFirstRemoteAudioFrame(int uid, int elapsed);

        void onLastmileQuality(int quality);

        void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

        void onTokenPrivilegeWillExpire(String token);
    }

    /**
     * No-op implementations of every callback, so a subclass overrides only the events it needs.
     */
    public static class SimpleEventListener implements EventListener {

        @Override
        public void onNetworkQuality(int quality) {

        }

        @Override
        public void onAudioMixingStateChanged() {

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

        }

        @Override
        public void onAudioVolumeIndication(NowAudioVolumeInfo[] speakers, int totalVolume) {

        }

        @Override
        public void onUserOffline(int uid, int reason) {

        }

        @Override
        public void onUserJoined(int uid, int elapsed) {

        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

        }

        @Override
        public void onRequestToken() {

        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {

        }

        @Override
        public void onLastmileQuality(int quality) {

        }

        @Override
        public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {

        }
    }
}
