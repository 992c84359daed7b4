package com.quasaza.chacha.app.helper;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import com.apkfuns.commomlibrary.AgoraEngineImpl;
import com.apkfuns.commomlibrary.callback.ICallback;
import com.apkfuns.commomlibrary.helper.AgoraEngineEventHandler;
import com.apkfuns.commomlibrary.util.renderer.GLTextureView;
import com.apkfuns.commomlibrary.util.renderer.GPUImagePixelationFilter;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.util.renderer.VideoFilterRenderer;
import com.quasaza.chacha.app.video.AgoraFrameObserver;
import com.quasaza.chacha.app.video.FrameObserverCallbackProxy;

import io.agora.base.TextureBuffer;
import io.agora.base.VideoFrame;
import io.agora.rtc2.AgoraMediaRecorder;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IMediaRecorderCallback;
import io.agora.rtc2.RecorderInfo;
import io.agora.rtc2.RecorderStreamInfo;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Owns the one RTC engine of the app: creates it for the signed-in user, joins and leaves the
 * match, call and voice channels, mutes streams, feeds the camera frames that FaceUnity renders
 * and hands remote video to the views. Engine events reach listeners through the event handler
 * ({@link #getEventHandler()}), and through {@link #getEventHandlerManager()} for the listeners of
 * the older event contract.
 * <p>
 * The engine is created lazily; its app id is the {@code agora_app_id} string of the app's
 * resources (a setting, empty when not configured).
 */
public class AgoraEngineWorkerHelper implements AgoraEngineImpl {
    private static final Logger logger = LoggerFactory.getLogger(AgoraEngineWorkerHelper.class);

    /**
     * Agora's device score: at or above this the device counts as high end.
     */
    private static final int HIGH_DEVICE_SCORE = 90;
    /**
     * Time given to the engine to write a snapshot before the file is read.
     */
    private static final long SNAPSHOT_WAIT_MS = 1000L;
    private static final int RECORDER_STATUS_ENCRYPT = 2;

    private final AgoraEngineEventHandler eventHandler = new AgoraEngineEventHandler();
    private final com.quasaza.chacha.app.helper.AgoraEngineEventHandler eventHandlerManager =
            new com.quasaza.chacha.app.helper.AgoraEngineEventHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, GLTextureView> remoteViews = new ConcurrentHashMap<>();
    private final Map<Integer, VideoFilterRenderer> remoteRenderers = new ConcurrentHashMap<>();

    private volatile RtcEngine rtcEngine;
    private volatile long uid;
    private volatile String token;
    private volatile String channelName;
    private volatile int remoteUid;
    private volatile int channelUserCount;
    private volatile int deviceScore = -1;
    private volatile boolean inChannel;
    private volatile boolean broadcaster = true;
    private volatile GPUImagePixelationFilter filter;
    private volatile EGLContext eglContext;
    private VideoEncoderConfiguration encoderConfiguration;
    private AgoraMediaRecorder mediaRecorder;

    private AgoraEngineWorkerHelper() {
        // Events of the engine also reach the listeners of the older contract.
        eventHandler.addListener(new AgoraEngineEventHandler.SimpleEventListener() {
            @Override
            public void onJoinChannelSuccess(String channel, int joinedUid, int elapsed) {
                inChannel = true;
                eventHandlerManager.getRtcEventHandler().onJoinChannelSuccess(channel, joinedUid, elapsed);
            }

            @Override
            public void onUserJoined(int joinedUid, int elapsed) {
                remoteUid = joinedUid;
                eventHandlerManager.getRtcEventHandler().onUserJoined(joinedUid, elapsed);
            }

            @Override
            public void onUserOffline(int offlineUid, int reason) {
                remoteViews.remove(offlineUid);
                remoteRenderers.remove(offlineUid);
                eventHandlerManager.getRtcEventHandler().onUserOffline(offlineUid, reason);
            }

            @Override
            public void onFirstRemoteVideoDecoded(int remote, int width, int height, int elapsed) {
                eventHandlerManager.getRtcEventHandler().onFirstRemoteVideoDecoded(remote, width, height, elapsed);
            }

            @Override
            public void onFirstRemoteAudioFrame(int remote, int elapsed) {
                eventHandlerManager.getRtcEventHandler().onFirstRemoteAudioFrame(remote, elapsed);
            }

            @Override
            public void onStreamMessage(int remote, int streamId, byte[] data) {
                eventHandlerManager.getRtcEventHandler().onStreamMessage(remote, streamId, data);
            }

            @Override
            public void onAudioQuality(int remote, int quality, short delay, short lost) {
                eventHandlerManager.getRtcEventHandler().onAudioQuality(remote, quality, delay, lost);
            }

            @Override
            public void onLastmileQuality(int quality) {
                eventHandlerManager.getRtcEventHandler().onLastmileQuality(quality);
            }

            @Override
            public void onRequestToken() {
                eventHandlerManager.getRtcEventHandler().onRequestToken();
            }
        });
    }

    public static AgoraEngineWorkerHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public AgoraEngineEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Both sides of a private call (caller or callee, text mode or not) share the one engine, so
     * they share its handler.
     */
    public AgoraEngineEventHandler getEventHandler(boolean isCaller) {
        return eventHandler;
    }

    /**
     * The handler of the older listener contract; it receives the same engine events.
     */
    public com.quasaza.chacha.app.helper.AgoraEngineEventHandler getEventHandlerManager() {
        return eventHandlerManager;
    }

    /**
     * Called at login: the uid is the local uid of every channel joined for this user.
     */
    @Override
    public void initialize(long uid, String token) {
        this.uid = uid;
        this.token = token;
        logger.debug("initialize uid={}", uid);
    }

    // ---------------------------------------------------------------- engine

    private String getAppId() {
        Context context = CCApplication.getInstance();
        int id = context.getResources().getIdentifier("agora_app_id", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * Creates the engine once; null if the SDK refused to start.
     */
    @Nullable
    private synchronized RtcEngine ensureEngine() {
        if (rtcEngine != null) {
            return rtcEngine;
        }
        try {
            RtcEngineConfig config = new RtcEngineConfig();
            config.mContext = CCApplication.getInstance();
            config.mAppId = getAppId();
            config.mEventHandler = eventHandler.getEngineEventHandler();
            config.mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
            rtcEngine = RtcEngine.create(config);
        } catch (Exception | LinkageError e) {
            // Without the SDK's native library the engine cannot start; the calls then do nothing.
            logger.error("create rtc engine failed", e);
        }
        return rtcEngine;
    }

    public void initEngine() {
        ensureEngine();
    }

    public void init() {
        ensureEngine();
    }

    /**
     * Readies the engine for a video channel: video on, camera frames from FaceUnity as an
     * external texture source, and the saved encoder configuration.
     */
    public void configEngine() {
        RtcEngine engine = ensureEngine();
        if (engine == null) {
            return;
        }
        engine.enableVideo();
        engine.setExternalVideoSource(true, true, Constants.ExternalVideoSourceType.VIDEO_FRAME);
        if (encoderConfiguration == null) {
            AgoraVideoEncoderConfigHelper.VideoEncoderConfig config =
                    AgoraVideoEncoderConfigHelper.INSTANCE.getVideoEncoderConfig();
            setVideoEncoderConfig(config.getWidth(), config.getHeight(), config.getFps(), config.getBitrate());
        } else {
            engine.setVideoEncoderConfiguration(encoderConfiguration);
        }
    }

    /**
     * Before a join: the engine exists with audio and video enabled.
     */
    public void prepare() {
        RtcEngine engine = ensureEngine();
        if (engine == null) {
            return;
        }
        engine.enableAudio();
        engine.enableVideo();
    }

    public void setVideoEncoderConfig(int width, int height, int fps, int bitrate) {
        VideoEncoderConfiguration.FRAME_RATE frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        for (VideoEncoderConfiguration.FRAME_RATE item : VideoEncoderConfiguration.FRAME_RATE.values()) {
            if (item.getValue() == fps) {
                frameRate = item;
                break;
            }
        }
        encoderConfiguration = new VideoEncoderConfiguration(width, height, frameRate, bitrate,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.setVideoEncoderConfiguration(encoderConfiguration);
        }
    }

    /**
     * The device's score from 0 to 100, as Agora rates devices: the SDK of this build has no
     * query for it, so it is estimated from the processor cores and the memory.
     */
    private int getDeviceScore() {
        if (deviceScore < 0) {
            android.app.ActivityManager manager = (android.app.ActivityManager)
                    CCApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
            if (manager != null) {
                manager.getMemoryInfo(memoryInfo);
            }
            long memoryGb = memoryInfo.totalMem / (1024L * 1024L * 1024L);
            int cores = Runtime.getRuntime().availableProcessors();
            deviceScore = (int) Math.min(100, cores * 8L + memoryGb * 6L);
        }
        return deviceScore;
    }

    public void queryDeviceScore(ICallback<Integer> callback) {
        callback.onResult(getDeviceScore());
    }

    public boolean isAgoraHighDevice() {
        return getDeviceScore() >= HIGH_DEVICE_SCORE;
    }

    // ---------------------------------------------------------------- channels

    public void setCurrentChannelUserCount(int count) {
        channelUserCount = count;
    }

    public void setChannelUserCount(int count) {
        setCurrentChannelUserCount(count);
    }

    public void joinChannel(String channelKey, String channelName) {
        joinChannel(channelKey, channelName, false, true);
    }

    public void joinChannel(String channelKey, String channelName, boolean enableAgoraBitrateConfig) {
        joinChannel(channelKey, channelName, enableAgoraBitrateConfig, true);
    }

    /**
     * @param enableAgoraBitrateConfig with it the encoder uses the server's video configuration,
     *                                 else the engine's default bitrate for the resolution
     * @param isBroadcaster            publish the local streams, or only watch and listen
     */
    @Override
    public void joinChannel(String channelKey, String channelName, boolean enableAgoraBitrateConfig, boolean isBroadcaster) {
        RtcEngine engine = ensureEngine();
        if (engine == null) {
            return;
        }
        logger.debug("joinChannel {} users={} broadcaster={}", channelName, channelUserCount, isBroadcaster);
        this.channelName = channelName;
        this.broadcaster = isBroadcaster;
        if (enableAgoraBitrateConfig) {
            configEngine();
        }
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.clientRoleType = isBroadcaster ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
        options.publishMicrophoneTrack = isBroadcaster;
        options.publishCustomVideoTrack = isBroadcaster;
        options.autoSubscribeAudio = true;
        options.autoSubscribeVideo = true;
        engine.joinChannel(channelKey, channelName, (int) uid, options);
    }

    public void joinChannel(String channelKey, String channelName, boolean enableAgoraBitrateConfig,
                            boolean isBroadcaster, boolean isCaller) {
        joinChannel(channelKey, channelName, enableAgoraBitrateConfig, isBroadcaster);
    }

    public void joinVideoChannel(String channelKey, String channelName) {
        configEngine();
        joinChannel(channelKey, channelName, false, true);
    }

    /**
     * A voice match: audio only, nothing of the camera is sent.
     */
    public void joinVoiceChannel(String channelKey, String channelName) {
        RtcEngine engine = ensureEngine();
        if (engine == null) {
            return;
        }
        engine.enableAudio();
        engine.disableVideo();
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER;
        options.publishMicrophoneTrack = true;
        options.publishCustomVideoTrack = false;
        options.autoSubscribeAudio = true;
        options.autoSubscribeVideo = false;
        this.channelName = channelName;
        engine.joinChannel(channelKey, channelName, (int) uid, options);
    }

    @Override
    public void leaveChannel() {
        stopRecorder();
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.leaveChannel();
        }
        inChannel = false;
        channelName = null;
        remoteUid = 0;
        channelUserCount = 0;
        remoteViews.clear();
        remoteRenderers.clear();
        filter = null;
    }

    public void leaveChannel(boolean isCaller) {
        leaveChannel();
    }

    public void leaveVoiceChannel() {
        leaveChannel();
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.enableVideo();
        }
    }

    public void stopVideoCall() {
        stopAudioMixing();
        leaveChannel();
    }

    public boolean isInChannel() {
        return inChannel;
    }

    @Override
    public void setRole(boolean role) {
        setClientRole(role ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
    }

    public void setClientRole(int role) {
        broadcaster = role == Constants.CLIENT_ROLE_BROADCASTER;
        RtcEngine engine = ensureEngine();
        if (engine != null) {
            engine.setClientRole(role);
        }
    }

    // ---------------------------------------------------------------- audio and video switches

    @Override
    public void muteLocalAudioStream(boolean muted) {
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.muteLocalAudioStream(muted);
        }
    }

    @Override
    public void muteLocalVideoStream(boolean muted) {
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.muteLocalVideoStream(muted);
        }
    }

    public void muteLocalAudio(boolean muted) {
        muteLocalAudioStream(muted);
    }

    public void muteLocalVideo(boolean muted) {
        muteLocalVideoStream(muted);
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean muted) {
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.muteRemoteAudioStream((int) uid, muted);
        }
    }

    @Override
    public void muteRemoteVideoStream(long uid, boolean muted) {
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.muteRemoteVideoStream((int) uid, muted);
        }
    }

    /**
     * Both the remote user's audio and video.
     */
    public void muteRemoteStream(long uid, boolean muted) {
        muteRemoteAudioStream(uid, muted);
        muteRemoteVideoStream(uid, muted);
    }

    public void enableAudio() {
        enableAudio(true);
    }

    public void enableAudio(boolean enabled) {
        RtcEngine engine = ensureEngine();
        if (engine == null) {
            return;
        }
        if (enabled) {
            engine.enableAudio();
        } else {
            engine.disableAudio();
        }
    }

    /**
     * The microphone on or off; remote audio keeps playing.
     */
    public void setLocalAudio(boolean enabled) {
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.enableLocalAudio(enabled);
        }
    }

    public void enableLocalVideo(boolean enabled) {
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.enableLocalVideo(enabled);
        }
    }

    public void setSpeakerphoneEnabled(boolean enabled) {
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.setEnableSpeakerphone(enabled);
        }
    }

    public void setSpeaker(boolean enabled) {
        setSpeakerphoneEnabled(enabled);
    }

    public void enableSpeaker(boolean enabled) {
        setSpeakerphoneEnabled(enabled);
    }

    /**
     * Plays the file (or url) once to both sides.
     */
    public void startAudioMixing(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        RtcEngine engine = ensureEngine();
        if (engine != null) {
            engine.startAudioMixing(path, false, 1);
        }
    }

    public void stopAudioMixing() {
        RtcEngine engine = rtcEngine;
        if (engine != null) {
            engine.stopAudioMixing();
        }
    }

    // ---------------------------------------------------------------- views and frames

    public void startPreview() {
        RtcEngine engine = ensureEngine();
        if (engine != null) {
            engine.startPreview();
        }
    }

    /**
     * Binds (or, with no view, unbinds) the local user's video in the channel.
     */
    public void setupVideoCanvas(int renderMode, long localUid, String channelName) {
        RtcEngine engine = ensureEngine();
        if (engine != null) {
            engine.setupLocalVideo(new VideoCanvas(null, renderMode, (int) localUid));
        }
    }

    @Override
    public void setupRemoteView(SurfaceView surfaceView, long uid) {
        RtcEngine engine = ensureEngine();
        if (engine != null) {
            engine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, (int) uid));
        }
    }

    public void setupRemoteVideo(SurfaceView surfaceView, long uid) {
        setupRemoteView(surfaceView, uid);
    }

    /**
     * A view showing the remote user's video, with the current filter (if any).
     */
    public GLTextureView createGLTextureView(int uid) {
        GLTextureView view = new GLTextureView(CCApplication.getInstance());
        if (filter != null) {
            view.setFilter(filter);
        }
        remoteViews.put(uid, view);
        remoteUid = uid;
        RtcEngine engine = ensureEngine();
        if (engine != null) {
            engine.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return view;
    }

    /**
     * Applies the filter (pixelation) to the remote video; null removes it.
     */
    public void setFilter(@Nullable GPUImagePixelationFilter filter) {
        this.filter = filter;
        for (GLTextureView view : remoteViews.values()) {
            view.setFilter(filter);
        }
    }

    /**
     * The remote user's video goes through this renderer (voice matches show it on a GL surface).
     */
    public void setRemoteVideoRenderer(VideoFilterRenderer renderer, int uid) {
        remoteRenderers.put(uid, renderer);
    }

    /**
     * The GL thread that renders the camera changed its context: frames are wrapped in the new one.
     */
    public void onEglContextChanged() {
        eglContext = null;
    }

    public void pushVideoFrame(int textureId, int width, int height, int rotation) {
        pushWithTexture(textureId, width, height, rotation, false);
    }

    /**
     * A camera frame rendered by FaceUnity into a texture on the calling GL thread.
     *
     * @param isEx the frame is for the live room connection rather than the match/call channel
     */
    @Override
    public void pushWithTexture(int textureId, int width, int height, int rotation, boolean isEx) {
        if (isEx) {
            AgoraEngineLiveProxy.INSTANCE.pushVideoFrame(textureId, width, height, rotation);
            return;
        }
        RtcEngine engine = rtcEngine;
        if (engine == null || !inChannel || !broadcaster) {
            return;
        }
        if (eglContext == null) {
            eglContext = EGL14.eglGetCurrentContext();
        }
        TextureBuffer buffer = new TextureBuffer(eglContext, width, height, VideoFrame.TextureBuffer.Type.RGB,
                textureId, new android.graphics.Matrix(), null, null, null);
        engine.pushExternalVideoFrame(new VideoFrame(buffer, rotation, System.nanoTime()));
    }

    public void registerFrameObserver(AgoraFrameObserver.FrameObserverCallback callback) {
        FrameObserverCallbackProxy.getInstance().addCallback(callback);
    }

    public void unregisterFrameObserver(AgoraFrameObserver.FrameObserverCallback callback) {
        FrameObserverCallbackProxy.getInstance().delCallback(callback);
    }

    /**
     * Saves a frame of the remote user's video to a file, then hands the file to the callback on
     * the main thread.
     */
    public void takeRemoteScreenshot(BaseGetObjectCallback<File> callback) {
        RtcEngine engine = rtcEngine;
        if (engine == null || remoteUid == 0) {
            callback.onError("no remote video");
            return;
        }
        File file = new File(CCApplication.getInstance().getCacheDir(),
                "remote_" + remoteUid + "_" + System.currentTimeMillis() + ".jpg");
        if (engine.takeSnapshot(remoteUid, file.getAbsolutePath()) != 0) {
            callback.onError("snapshot refused");
            return;
        }
        mainHandler.postDelayed(() -> {
            if (file.exists() && file.length() > 0) {
                FrameObserverCallbackProxy.getInstance().onTakeRemoteScreenshot(file.getAbsolutePath());
                callback.onFetched(file);
            } else {
                callback.onError("snapshot not written");
            }
        }, SNAPSHOT_WAIT_MS);
    }

    // ---------------------------------------------------------------- recording

    /**
     * Records the channel for review. Status 0 records nothing; 2 also has the recording encrypted
     * and uploaded when it ends.
     */
    public void startRecorder(int status, String name) {
        if (status <= 0 || TextUtils.isEmpty(name)) {
            return;
        }
        String path = AgoraRvcHelper.getInstance().startRecorder(name, status == RECORDER_STATUS_ENCRYPT);
        RtcEngine engine = rtcEngine;
        if (TextUtils.isEmpty(path) || engine == null || TextUtils.isEmpty(channelName)) {
            return;
        }
        stopRecorder();
        mediaRecorder = engine.createMediaRecorder(new RecorderStreamInfo(channelName, (int) uid));
        if (mediaRecorder == null) {
            return;
        }
        mediaRecorder.setMediaRecorderObserver(new IMediaRecorderCallback() {
            @Override
            public void onRecorderStateChanged(String channelId, int recorderUid, int state, int error) {
                AgoraRvcHelper.getInstance().onStateChanged(state, error);
            }

            @Override
            public void onRecorderInfoUpdated(String channelId, int recorderUid, RecorderInfo info) {
                AgoraRvcHelper.getInstance().onInfoUpdated(info);
            }
        });
        // An mp4 of both streams, at most the SDK's default two minutes, with no periodic info.
        mediaRecorder.startRecording(new AgoraMediaRecorder.MediaRecorderConfiguration(path,
                AgoraMediaRecorder.CONTAINER_MP4, AgoraMediaRecorder.STREAM_TYPE_BOTH, 120000, 0));
    }

    private void stopRecorder() {
        AgoraMediaRecorder recorder = mediaRecorder;
        mediaRecorder = null;
        if (recorder != null) {
            recorder.stopRecording();
            recorder.release();
        }
    }

    private static class LazyHolder {
        private static final AgoraEngineWorkerHelper INSTANCE = new AgoraEngineWorkerHelper();
    }
}
