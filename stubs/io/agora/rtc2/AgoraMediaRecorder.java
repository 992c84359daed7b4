// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2): local audio/video recorder. No media engine runs here, so a recording
// can't start: startRecording reports the error state to the observer and returns the SDK's error code.
package io.agora.rtc2;

public class AgoraMediaRecorder {
    public static final int RECORDER_STATE_ERROR = 3;
    public static final int RECORDER_ERROR_NO_STREAM = 2;

    public static class MediaRecorderConfiguration {
        public String storagePath;
        public int containerFormat = 1;
        public int streamType = 3;
        public int maxDurationMs = 120000;
        public int recorderInfoUpdateInterval;

        public MediaRecorderConfiguration() {
        }

        public MediaRecorderConfiguration(String storagePath, int containerFormat, int streamType, int maxDurationMs,
                                          int recorderInfoUpdateInterval) {
            this.storagePath = storagePath;
            this.containerFormat = containerFormat;
            this.streamType = streamType;
            this.maxDurationMs = maxDurationMs;
            this.recorderInfoUpdateInterval = recorderInfoUpdateInterval;
        }
    }

    private final RecorderStreamInfo info;
    private IMediaRecorderCallback observer;
    private boolean released;

    AgoraMediaRecorder(RecorderStreamInfo info) {
        this.info = info;
    }

    public int setMediaRecorderObserver(IMediaRecorderCallback observer) {
        this.observer = observer;
        return Constants.ERR_OK;
    }

    public int startRecording(MediaRecorderConfiguration config) {
        if (released) {
            return Constants.ERR_NOT_INITIALIZED;
        }
        if (observer != null) {
            observer.onRecorderStateChanged(info == null ? null : info.channelId, info == null ? 0 : info.uid,
                    RECORDER_STATE_ERROR, RECORDER_ERROR_NO_STREAM);
        }
        return Constants.ERR_NOT_READY;
    }

    public int stopRecording() {
        return Constants.ERR_OK;
    }

    public void release() {
        released = true;
        observer = null;
    }
}
