// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): the engine create() returns; see RtcEngine.
package io.agora.rtc2;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class StandInRtcEngine extends RtcEngineEx {
    private final RtcEngineConfig config;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger();
    /** Channel name to this engine's membership in it. */
    private final Map<String, StandInChannels.Member> joined = new ConcurrentHashMap<>();
    private volatile int channelProfile;
    private volatile int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private volatile boolean videoEnabled;
    private volatile boolean audioMuted;
    private volatile boolean videoMuted;
    private volatile VideoEncoderConfiguration encoder;
    private volatile StandInChannels.Member main;

    StandInRtcEngine(RtcEngineConfig config) {
        this.config = config;
        this.channelProfile = config.mChannelProfile;
    }

    void release() {
        for (StandInChannels.Member m : joined.values()) {
            StandInChannels.leave(m);
        }
        joined.clear();
        main = null;
    }

    private boolean isBroadcaster(Integer role) {
        int r = role != null ? role : clientRole;
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION || r == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private int join(String channel, int uid, ChannelMediaOptions options, IRtcEngineEventHandler handler) {
        if (channel == null || channel.isEmpty() || handler == null) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (joined.containsKey(channel)) {
            return Constants.ERR_REFUSED;
        }
        int localUid = uid != 0 ? uid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        StandInChannels.Member m = new StandInChannels.Member(channel, localUid, handler);
        m.broadcaster = isBroadcaster(options == null ? null : options.clientRoleType);
        m.audioMuted = audioMuted || (options != null && Boolean.FALSE.equals(options.publishMicrophoneTrack));
        m.videoMuted = videoMuted;
        m.videoEnabled = videoEnabled && (options == null || !Boolean.FALSE.equals(options.publishCameraTrack)
                || Boolean.TRUE.equals(options.publishCustomVideoTrack));
        if (options != null && options.autoSubscribeAudio != null) {
            m.subscribeAudio = options.autoSubscribeAudio;
        }
        if (options != null && options.autoSubscribeVideo != null) {
            m.subscribeVideo = options.autoSubscribeVideo;
        }
        if (encoder != null) {
            m.width = encoder.dimensions.width;
            m.height = encoder.dimensions.height;
        }
        if (StandInChannels.join(m) == null) {
            return Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        joined.put(channel, m);
        return Constants.ERR_OK;
    }

    private StandInChannels.Member member(RtcConnection connection) {
        return connection == null || connection.channelId == null ? null : joined.get(connection.channelId);
    }

    @Override
    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return Constants.ERR_OK;
    }

    @Override
    public int setClientRole(int role) {
        clientRole = role;
        StandInChannels.Member m = main;
        if (m != null) {
            StandInChannels.roleChanged(m, isBroadcaster(null));
        }
        return Constants.ERR_OK;
    }

    @Override
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        int r = join(channelName, uid, null, config.mEventHandler);
        if (r == Constants.ERR_OK) {
            main = joined.get(channelName);
        }
        return r;
    }

    @Override
    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        int r = join(channelId, uid, options, config.mEventHandler);
        if (r == Constants.ERR_OK) {
            main = joined.get(channelId);
        }
        return r;
    }

    @Override
    public int leaveChannel() {
        StandInChannels.Member m = main;
        main = null;
        if (m == null) {
            return Constants.ERR_OK;
        }
        joined.remove(m.channel);
        StandInChannels.leave(m);
        return Constants.ERR_OK;
    }

    @Override
    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler) {
        if (connection == null) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        return join(connection.channelId, connection.localUid, options, eventHandler);
    }

    @Override
    public int leaveChannelEx(RtcConnection connection) {
        StandInChannels.Member m = member(connection);
        if (m != null) {
            joined.remove(m.channel);
            if (m == main) {
                main = null;
            }
            StandInChannels.leave(m);
        }
        return Constants.ERR_OK;
    }

    @Override
    public int enableAudio() {
        return Constants.ERR_OK;
    }

    @Override
    public int disableAudio() {
        return muteLocalAudioStream(true);
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return Constants.ERR_OK;
    }

    @Override
    public int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection) {
        return Constants.ERR_OK;
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        return muteLocalAudioStream(!enabled);
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
        StandInChannels.Member m = main;
        return m == null ? Constants.ERR_OK : muteLocalAudioStreamEx(muted, new RtcConnection(m.channel, m.uid));
    }

    @Override
    public int muteLocalAudioStreamEx(boolean mute, RtcConnection connection) {
        StandInChannels.Member m = member(connection);
        if (m != null && m.audioMuted != mute) {
            m.audioMuted = mute;
            StandInChannels.mediaChanged(m, true, mute);
        }
        return Constants.ERR_OK;
    }

    @Override
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return Constants.ERR_OK;
    }

    @Override
    public int muteRemoteAudioStreamEx(int uid, boolean mute, RtcConnection connection) {
        return Constants.ERR_OK;
    }

    @Override
    public int enableVideo() {
        videoEnabled = true;
        for (StandInChannels.Member m : joined.values()) {
            if (!m.videoEnabled) {
                m.videoEnabled = true;
                StandInChannels.mediaChanged(m, false, m.videoMuted);
            }
        }
        return Constants.ERR_OK;
    }

    @Override
    public int disableVideo() {
        videoEnabled = false;
        for (StandInChannels.Member m : joined.values()) {
            if (m.videoEnabled) {
                m.videoEnabled = false;
                StandInChannels.mediaChanged(m, false, true);
            }
        }
        return Constants.ERR_OK;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return enabled ? enableVideo() : disableVideo();
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        videoMuted = muted;
        StandInChannels.Member m = main;
        return m == null ? Constants.ERR_OK : muteLocalVideoStreamEx(muted, new RtcConnection(m.channel, m.uid));
    }

    @Override
    public int muteLocalVideoStreamEx(boolean mute, RtcConnection connection) {
        StandInChannels.Member m = member(connection);
        if (m != null && m.videoMuted != mute) {
            m.videoMuted = mute;
            StandInChannels.mediaChanged(m, false, mute);
        }
        return Constants.ERR_OK;
    }

    @Override
    public int muteRemoteVideoStream(int uid, boolean muted) {
        return Constants.ERR_OK;
    }

    @Override
    public int muteRemoteVideoStreamEx(int uid, boolean mute, RtcConnection connection) {
        return Constants.ERR_OK;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoder = config;
        return Constants.ERR_OK;
    }

    @Override
    public int setVideoEncoderConfigurationEx(VideoEncoderConfiguration config, RtcConnection connection) {
        StandInChannels.Member m = member(connection);
        if (m != null && config != null) {
            m.width = config.dimensions.width;
            m.height = config.dimensions.height;
        } else {
            encoder = config;
        }
        return Constants.ERR_OK;
    }

    @Override
    public int setupLocalVideo(VideoCanvas local) {
        return Constants.ERR_OK;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas remote) {
        return remote == null ? Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    @Override
    public int setupRemoteVideoEx(VideoCanvas remote, RtcConnection connection) {
        return remote == null ? Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    @Override
    public int startPreview() {
        return Constants.ERR_OK;
    }

    @Override
    public int stopPreview() {
        return Constants.ERR_OK;
    }

    @Override
    public int setEnableSpeakerphone(boolean enabled) {
        return Constants.ERR_OK;
    }

    /** No audio output here: the mixing is reported as started, then as stopped by stopAudioMixing. */
    @Override
    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        if (filePath == null || filePath.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        final IRtcEngineEventHandler h = config.mEventHandler;
        if (h != null) {
            StandInChannels.post(() -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, 0));
        }
        return Constants.ERR_OK;
    }

    @Override
    public int stopAudioMixing() {
        final IRtcEngineEventHandler h = config.mEventHandler;
        if (h != null) {
            StandInChannels.post(() -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED,
                    Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
        }
        return Constants.ERR_OK;
    }

    @Override
    public int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType) {
        return Constants.ERR_OK;
    }

    /** Frames are accepted while the engine publishes video; no encoder consumes them here. */
    @Override
    public boolean pushExternalVideoFrame(VideoFrame frame) {
        return frame != null && videoEnabled;
    }

    @Override
    public int pushExternalVideoFrameEx(VideoFrame frame, int videoTrackId) {
        return frame != null && videoEnabled ? Constants.ERR_OK : Constants.ERR_NOT_READY;
    }

    @Override
    public int createDataStream(boolean reliable, boolean ordered) {
        return main == null ? Constants.ERR_NOT_READY : ids.incrementAndGet();
    }

    @Override
    public int sendStreamMessage(int streamId, byte[] message) {
        StandInChannels.Member m = main;
        if (m == null || message == null) {
            return Constants.ERR_NOT_READY;
        }
        StandInChannels.streamMessage(m, streamId, message);
        return Constants.ERR_OK;
    }

    /** No decoded frames exist here, so there is nothing to snapshot. */
    @Override
    public int takeSnapshot(int uid, String filePath) {
        return Constants.ERR_NOT_READY;
    }

    @Override
    public AgoraMediaRecorder createMediaRecorder(RecorderStreamInfo info) {
        return new AgoraMediaRecorder(info);
    }

    @Override
    public int createCustomVideoTrack() {
        return ids.incrementAndGet();
    }

    @Override
    public int destroyCustomVideoTrack(int videoTrackId) {
        return Constants.ERR_OK;
    }
}
