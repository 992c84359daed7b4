// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): the engine. No media engine or Agora network runs here; the engine
// made by create() joins in-process channels (StandInChannels), so engines in one JVM that join the same channel
// see each other join, publish, mute and leave through their event handlers.
package io.agora.rtc2;

import android.content.Context;
import android.view.SurfaceView;
import io.agora.base.VideoFrame;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngine {
    private static RtcEngineEx instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    /** Refuses an empty app id as the SDK does; one engine per process, as with the SDK. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("invalid context or app id");
        }
        if (instance == null) {
            instance = new StandInRtcEngine(config);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            ((StandInRtcEngine) instance).release();
            instance = null;
        }
    }

    /** A stand-in view for remote video; nothing is decoded into it here. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int uid);

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int enableAudio();

    public abstract int disableAudio();

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int enableVideo();

    public abstract int disableVideo();

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int startAudioMixing(String filePath, boolean loopback, int cycle);

    public abstract int stopAudioMixing();

    public abstract int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType sourceType);

    public abstract boolean pushExternalVideoFrame(VideoFrame frame);

    public abstract int createDataStream(boolean reliable, boolean ordered);

    public abstract int sendStreamMessage(int streamId, byte[] message);

    public abstract int takeSnapshot(int uid, String filePath);

    public abstract AgoraMediaRecorder createMediaRecorder(RecorderStreamInfo info);

    public abstract int createCustomVideoTrack();

    public abstract int destroyCustomVideoTrack(int videoTrackId);
}
