// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc): engine events of the 3.x API. The events and stats classes both
// versions share are the 4.x stand-in's; this class adds the callbacks only 3.x has.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler extends io.agora.rtc2.IRtcEngineEventHandler {
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onAudioMixingFinished() {
    }

    public void onMediaEngineLoadSuccess() {
    }

    public void onMediaEngineStartCallSuccess() {
    }

    public void onVideoStopped() {
    }

    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
    }
}
