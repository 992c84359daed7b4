/*
 * Wraps an ExoPlayer SimpleExoPlayer behind IPlayer. It turns a source string and an optional clip
 * range into a prepared media source, and folds ExoPlayer callbacks into its own integer
 * playbackState. start() either resumes the current media or rebuilds it from the source.
 * onPlayerStateChanged and onPlayerError move the state, and pause() and stop() change it
 * directly. State writes and listener notifications run on the main thread, and calls from other
 * threads are re-posted, so a state read right after such a call can still show the old value.
 * reset() and release() clear the source, clip range and duration; release() also drops the
 * listeners and the ExoPlayer.
 */
package com.quasaza.chacha.app.modules.carddiscover.view.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quasaza.chacha.app.util.ThreadExecutor;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;

/**
 * Adapts a SimpleExoPlayer to IPlayer and maps its callbacks onto the integer states listed on
 * playbackState. State writes and listener calls go through setPlaybackState and
 * notifyPlaybackState. Whenever ThreadExecutor.isMainThread() is false, these re-post themselves through
 * ThreadExecutor.runOnUiThread.
 */
public class CustomPlayer implements IPlayer, Player.EventListener, VideoListener {
    private SimpleExoPlayer exoPlayer;
    private Context context;
    private String source;
    /**
     * Clip bounds in milliseconds, with -1 meaning unset. start() multiplies them by 1000 for
     * ClippingMediaSource, which takes microseconds.
     */
    private long clipStart = -1, clipEnd = -1;
    /**
     * Media length in milliseconds, copied from ExoPlayer when READY arrives while the state is
     * not playing. It stays 0 until then and after reset(), and while it is 0 seekTo ignores every
     * call.
     */
    private long duration;
    // 0 idle, 1 preparing, 2 prepared, 3 playing, 4 buffering, 5 paused, 6 ended, -1 error
    private int playbackState;
    /**
     * Set by pause() and cleared by start(). While it is set, a READY callback pauses instead of
     * moving to playing, so a pause issued during preparation still holds.
     */
    private boolean pauseRequested;
    /**
     * Last level passed to setVolume, or -1 before any call. mute(false) restores it, or uses 1.0
     * while it is still -1.
     */
    private float volume = -1;
    private InfoListener infoListener;
    private PlaybackStateListener stateListener;
    private Throwable error;
    /**
     * Built on the first rebuild in start() and reused for later sources; release() drops it.
     */
    private ExtractorMediaSource.Factory mediaSourceFactory;

    public CustomPlayer(Context context) {
        // Only the application context is kept, and the data source factory built later in start()
        // uses it too.
        this.context = context.getApplicationContext();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(
                this.context, new DefaultTrackSelector());
        // Registers for playback events and video events (size, first frame); these drive the
        // state changes and InfoListener calls below.
        exoPlayer.addListener(this);
        exoPlayer.getVideoComponent().addVideoListener(this);
        this.playbackState = 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.setVideoSurface(surface);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void setTimeRange(long clipStart, long clipEnd) {
        this.clipStart = clipStart;
        this.clipEnd = clipEnd;
    }

    @Override
    public void setPlaybackStateListener(PlaybackStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        this.error = error;
        // The error state -1 is below 2, so the next start() rebuilds the media source from
        // scratch instead of resuming.
        setPlaybackState(-1, true);
        if (error != null) {
            error.printStackTrace();
        }
    }

    @Override
    public void setInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    protected void resumePlayback() {
        if (exoPlayer == null) {
            return;
        }
        // Reports playing (3) right away, without waiting for ExoPlayer to reach READY.
        exoPlayer.setPlayWhenReady(true);
        setPlaybackState(3, true);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getTimeStamp() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    /**
     * Tells the state listener about a state without storing it, which lets
     * onPositionDiscontinuity send extra events. Off the main thread it re-posts itself with the
     * same value.
     */
    protected void notifyPlaybackState(final int playbackState) {
        if (!ThreadExecutor.isMainThread()) {
            ThreadExecutor.runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    notifyPlaybackState(playbackState);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else if (stateListener != null) {
            stateListener.onPlaybackStateChanged(this, playbackState);
        }
    }

    @Override
    public boolean isPaused() {
        return playbackState == 5;
    }

    @Override
    public boolean isPlaying() {
        return playbackState == 3;
    }

    /**
     * Apart from the constructor, this is the only writer of playbackState. Off the main thread it
     * re-posts itself and returns, so the write happens later on the UI thread. Setting the
     * current state again does nothing, so listeners hear each change once. With notifyListener
     * false the state changes silently, as in reset(), stop() and start()'s preparing step.
     */
    protected void setPlaybackState(final int state, final boolean notifyListener) {
        if (!ThreadExecutor.isMainThread()) {
            ThreadExecutor.runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    setPlaybackState(state, notifyListener);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }

        if (this.playbackState == state) {
            return;
        }
        this.playbackState = state;
        if (notifyListener) {
            notifyPlaybackState(state);
        }
    }

    @Override
    public void mute(final boolean mute) {
        if (exoPlayer != null) {
            if (mute) {
                exoPlayer.setVolume(0.0f);
            } else {
                // Unmuting restores the last setVolume level, or full volume 1.0 when setVolume
                // was never called (volume still -1).
                exoPlayer.setVolume(volume >= 0 ? volume : 1.0f);
            }
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // IDLE maps to 0, BUFFERING to 4 and ENDED to 6. READY depends on pauseRequested and on
        // the current state.
        switch (playbackState) {
            case Player.STATE_IDLE:
                setPlaybackState(0, true);
                break;
            case Player.STATE_BUFFERING:
                setPlaybackState(4, true);
                break;
            case Player.STATE_READY:
                // A pause requested before the media was ready wins: playWhenReady is cleared and
                // the state becomes paused (5).
                if (pauseRequested) {
                    pause();
                } else {
                    // From any state other than playing, duration is captured and listeners hear
                    // prepared (2) then playing (3). When already playing, the setPlaybackState(3)
                    // below is a no-op because of the equal-state check.
                    if (!isPlaying()) {
                        if (exoPlayer != null) {
                            duration = exoPlayer.getDuration();
                        }
                        setPlaybackState(2, true);
                    }
                    setPlaybackState(3, true);
                }
                break;
            case Player.STATE_ENDED:
                setPlaybackState(6, true);
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // For reason 0, listeners receive ended (6) and then playing (3) if the stored state is
        // playing. playbackState itself does not change.
        if (reason == 0) {
            notifyPlaybackState(6);
            if (isPlaying()) {
                notifyPlaybackState(3);
            }
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // The first rendered frame is reported through the listener's onCompletion. The
        // TextureView controller in CustomPlayerView uses this to make its view visible.
        if (infoListener != null) {
            infoListener.onCompletion();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @RequiresApi(api = 21)
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float
            pixelWidthHeightRatio) {
        if (infoListener != null) {
            infoListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void pause() {
        // Without a player only pauseRequested is recorded. With one, playWhenReady is cleared and
        // the state becomes paused (5).
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            setPlaybackState(5, true);
        }
        pauseRequested = true;
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public synchronized void release() {
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.stop();

        reset();
        mediaSourceFactory = null;
        stateListener = null;
        infoListener = null;

        exoPlayer.release();
        exoPlayer = null;
    }

    @Override
    public void reset() {
        // reset() forces idle without notifying and clears the source. start() then fails into the
        // error state until setSource is called again.
        stop();
        setPlaybackState(0, false);

        duration = 0;
        clipStart = -1;
        clipEnd = -1;
        source = null;
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer != null) {
            // Seeks only inside [0, duration] once duration is known. With duration 10000,
            // seekTo(12000) and seekTo(-1) are ignored.
            if (duration > 0 && time <= duration && time >= 0) {
                exoPlayer.seekTo(time);
            }
        }
    }

    @Override
    public void setLooping(boolean loop) {
        if (exoPlayer == null) {
            return;
        }
        if (loop) {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setVolume(float volume) {
        if (exoPlayer != null) {
            // The level is stored only when a player exists. Applying it directly also overrides
            // an active mute.
            this.volume = volume;
            exoPlayer.setVolume(volume);
        }
    }

    @Override
    public synchronized void start() {
        // A call while playing returns before clearing pauseRequested or error.
        if (isPlaying()) {
            return;
        }
        pauseRequested = false;
        error = null;
        // A released player or a missing source ends in the error state (-1) with a listener
        // notification, not in a thrown exception.
        if (exoPlayer == null || source == null) {
            onPlayerError(ExoPlaybackException.createForSource(new IOException("Player is released or no video source to " +
                    "play")));
            return;
        }

        try {
            // Prepared, playing, buffering, paused and ended (2 to 6) resume the current source,
            // ended from its start. Idle, preparing and error rebuild and prepare it.
            if (playbackState >= 2) {
                if (playbackState == 6) {
                    exoPlayer.seekTo(0);
                }
                resumePlayback();
            } else {
                // Preparing (1) is set silently; listeners next hear buffering or ready from
                // ExoPlayer's callbacks.
                setPlaybackState(1, false);
                if (mediaSourceFactory == null) {
                    mediaSourceFactory =
                            new ExtractorMediaSource.Factory(
                                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Monkey"))
                            );
                }
                BaseMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(source));
                // The clip applies only to a valid range. setTimeRange(2000, 5000) clips from
                // 2,000,000 to 5,000,000 microseconds, while (-1, 5000) or (5000, 2000) plays the
                // whole media.
                if (clipStart >= 0 && clipEnd > 0 && clipStart < clipEnd) {
                    mediaSource = new ClippingMediaSource(mediaSource, clipStart * 1000, clipEnd *
                            1000);
                }
                // playWhenReady is set before prepare, so playback begins as soon as ExoPlayer
                // reaches READY.
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.prepare(mediaSource);
            }
        } catch (Exception e) {
            // Any failure while building or preparing the source is wrapped as a source error and
            // handled by onPlayerError, ending in state -1.
            onPlayerError(ExoPlaybackException.createForSource(new IOException(e)));
        }
    }

    @Override
    public void stop() {
        // Nothing happens in idle (0) or error (-1), or when released. Otherwise ExoPlayer stops
        // with a full reset of its position and media, and the state drops to idle silently.
        if (exoPlayer != null && playbackState > 0) {
            exoPlayer.stop(true);
            setPlaybackState(0, false);
        }
    }
}
