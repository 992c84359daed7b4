// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): state of a local recording.
package io.agora.rtc2;

public class RecorderInfo {
    public String fileName;
    public int durationMs;
    public int fileSize;

    public RecorderInfo() {
    }

    public RecorderInfo(String fileName, int durationMs, int fileSize) {
        this.fileName = fileName;
        this.durationMs = durationMs;
        this.fileSize = fileSize;
    }
}
