// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): local recording events.
package io.agora.rtc2;

public interface IMediaRecorderCallback {
    void onRecorderStateChanged(String channelId, int uid, int state, int error);

    void onRecorderInfoUpdated(String channelId, int uid, RecorderInfo info);
}
