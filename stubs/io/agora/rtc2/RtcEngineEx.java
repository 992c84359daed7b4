// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): the engine's multi-connection (Ex) calls.
package io.agora.rtc2;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public abstract class RtcEngineEx extends RtcEngine {
    public abstract int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                                      IRtcEngineEventHandler eventHandler);

    public abstract int leaveChannelEx(RtcConnection connection);

    public abstract int muteLocalAudioStreamEx(boolean mute, RtcConnection connection);

    public abstract int muteLocalVideoStreamEx(boolean mute, RtcConnection connection);

    public abstract int muteRemoteAudioStreamEx(int uid, boolean mute, RtcConnection connection);

    public abstract int muteRemoteVideoStreamEx(int uid, boolean mute, RtcConnection connection);

    public abstract int setupRemoteVideoEx(VideoCanvas remote, RtcConnection connection);

    public abstract int setVideoEncoderConfigurationEx(VideoEncoderConfiguration config, RtcConnection connection);

    public abstract int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection);

    public abstract int pushExternalVideoFrameEx(VideoFrame frame, int videoTrackId);
}
