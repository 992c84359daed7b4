// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): what a join publishes and subscribes to (null leaves the default).
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean publishCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCustomVideoTrack;
    public Integer customVideoTrackId;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Integer clientRoleType;
    public Integer channelProfile;
}
