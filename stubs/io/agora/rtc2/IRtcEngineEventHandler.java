// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): engine events; the stand-in engine reports joins, leaves, mutes and
// the other users' streams through these callbacks.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int users;
    }

    public static class LocalVideoStats {
        public int uid;
        public int sentBitrate;
        public int sentFrameRate;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int receivedBitrate;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
    }

    public static class LocalAudioStats {
        public int numChannels;
        public int sentSampleRate;
        public int sentBitrate;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public double voicePitch;
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onCameraReady() {
    }

    public void onConnectionInterrupted() {
    }

    public void onConnectionLost() {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onStreamMessage(int uid, int streamId, byte[] data) {
    }

    public void onRequestToken() {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }
}
