// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): which stream a local recorder records.
package io.agora.rtc2;

public class RecorderStreamInfo {
    public String channelId;
    public int uid;

    public RecorderStreamInfo() {
    }

    public RecorderStreamInfo(String channelId, int uid) {
        this.channelId = channelId;
        this.uid = uid;
    }
}
