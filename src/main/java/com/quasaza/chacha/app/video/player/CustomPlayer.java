/*
 * Wraps a SimpleExoPlayer behind IPlayer and turns its callbacks into integer state codes: 0 idle,
 * 1 preparing, 2 ready, 3 playing, 4 buffering, 5 paused, 6 ended and -1 error. Callers set a
 * source and an optional clip range, then call start. The first start prepares a media source, and
 * later calls only resume once the state is 2 or higher. State changes go through updateState,
 * which moves to the main thread before it writes the state field and tells the
 * PlaybackStateListener. The InfoListener hears of the first rendered frame and of the video size.
 * reset clears the source and clip, and release ends the instance for good.
 */
package com.quasaza.chacha.app.video.player;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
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

public class CustomPlayer implements IPlayer, Player.EventListener, VideoListener {
    private Context context;
    private String source;
    private PlaybackStateListener stateListener;
    private InfoListener infoListener;
    private ExtractorMediaSource.Factory mediaSourceFactory;

    /**
     * A value of -1 means setVolume has not stored a level yet, so unmuting falls back to full
     * volume, 1.0.
     */
    private float volume = -1;
    /**
     * Clip bounds are in milliseconds and are -1 when unset. They take effect only when start
     * prepares a new media source.
     */
    private long clipStart = -1;
    private long clipEnd = -1;

    private SimpleExoPlayer player;
    /**
     * Changed only through updateState on the main thread, and listeners are notified only when
     * the value actually differs.
     */
    private int state;
    /**
     * Set by pause and cleared by start. While it is set, a later ready callback pauses again
     * instead of reporting playback.
     */
    private boolean pauseRequested;

    /**
     * Media length in milliseconds. It is read at the first ready callback after preparing and
     * zeroed by reset, and seekTo rejects positions outside 0..duration.
     */
    private long duration;

    private Throwable error;

    public CustomPlayer(Context context) {
        // Holding the application context keeps the player from pinning an Activity for as long as
        // it lives.
        this.context = context.getApplicationContext();
        player = ExoPlayerFactory.newSimpleInstance(this.context, new DefaultTrackSelector());
        player.addListener(this);
        player.getVideoComponent().addVideoListener(this);
        state = 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (player == null) {
            return;
        }
        player.setVideoSurface(surface);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        //Nothing to do
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        //Nothing to do
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        //Nothing to do
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int newState) {
        // Map ExoPlayer states onto this player's state codes
        int nextState;
        // For example, BUFFERING becomes 4, ENDED becomes 6 and IDLE becomes 0. Any other
        // ExoPlayer state is ignored.
        switch (newState) {
            case Player.STATE_BUFFERING:
                nextState = 4;
                break;
            case Player.STATE_ENDED:
                nextState = 6;
                break;
            case Player.STATE_READY:
                // A pending pause wins over readiness: pause reports 5, and nothing else is
                // reported.
                if (pauseRequested) {
                    pause();
                    return;
                }
                // Reaching ready from a non-playing state records the duration and reports 2
                // before the 3 below, so listeners see ready and then playing. When already
                // playing, the repeated 3 is dropped by updateState.
                if (!isPlaying()) {
                    if (player != null) {
                        duration = player.getDuration();
                    }
                    updateState(2, true);
                }
                nextState = 3;
                break;
            case Player.STATE_IDLE:
                nextState = 0;
                break;
            default:
                return;
        }
        updateState(nextState, true);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The failure is kept until the next start clears it, and state -1 is reported.
        this.error = error;
        updateState(-1, true);
        if (error != null) {
            error.printStackTrace();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // A period transition, such as a loop under REPEAT_MODE_ONE, is reported as 6 and then 3
        // without changing the stored state, so listeners see each loop boundary.
        if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
            notifyPlaybackState(6);
            if (isPlaying()) {
                notifyPlaybackState(3);
            }
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        //Nothing to do
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        //Nothing to do
    }

    @Override
    public void onSeekProcessed() {
        //Nothing to do
    }

    @Override
    public void onRenderedFirstFrame() {
        if (infoListener != null) {
            infoListener.onReady();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (infoListener != null) {
            infoListener.onInfoChanged(width, height);
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public synchronized void release() {
        // After the first release the player is null, so repeated calls return here.
        if (player == null) {
            return;
        }
        player.stop();

        // Listeners are cleared before player.release, so no teardown callbacks reach them.
        reset();

        mediaSourceFactory = null;

        stateListener = null;
        infoListener = null;

        player.release();
        player = null;
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            updateState(5, true);
        }
        // The intent is stored even without a player, and it outlives the call: each ready
        // callback pauses again until start clears it.
        pauseRequested = true;
    }

    @Override
    public void reset() {
        stop();

        // The state goes back to 0 silently, so reset emits no idle notification of its own.
        updateState(0, false);

        duration = 0l;
        clipStart = -1;
        clipEnd = -1;

        source = null;

    }

    @Override
    public void seekTo(long position) {
        // For example, with a duration of 10000 ms, seekTo(12000) and seekTo(-1) are ignored. Any
        // seek before the first ready callback is also dropped, because duration is still 0.
        if (player == null || duration <= 0 || position > duration || position < 0) {
            return;
        }
        player.seekTo(position);
    }

    @Override
    public void setInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setLooping(boolean looping) {
        if (player == null) {
            return;
        }
        if (looping) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void mute(boolean mute) {
        if (player == null) {
            return;
        }
        if (mute) {
            player.setVolume(0);
        } else {
            // Unmuting restores the last level passed to setVolume, or 1.0 if none was stored.
            player.setVolume(volume >= 0 ? volume : 1.0f);
        }
    }

    @Override
    public void setPlaybackStateListener(PlaybackStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setPositionRange(long startMs, long endMs) {
        // Only stored here; the range applies at the next start that prepares a new source, not to
        // one already playing.
        this.clipStart = startMs;
        this.clipEnd = endMs;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void setVolume(float volume) {
        // With no player the level is not stored either, so a later unmute uses 1.0.
        if (player != null) {
            this.volume = volume;
            player.setVolume(volume);
        }
    }

    @Override
    public synchronized void start() {
        // When already playing (3) this is a no-op. Any other state clears the pause request and
        // the last error.
        if (isPlaying()) {
            return;
        }
        pauseRequested = false;
        error = null;

        // A missing player or source is reported through onPlayerError, which moves the state to
        // -1.
        if (player == null || source == null) {
            onPlayerError(ExoPlaybackException.createForSource(new IOException("Player is released or no video source to play")));
            return;
        }

        try {
            // A state of 2 or more (ready, playing, buffering, paused, ended) means a source is
            // prepared, so playback just resumes, ended from its start. States 0, 1 and -1 prepare
            // again.
            if (state >= 2) {
                // After an end (6), playback restarts from position 0.
                if (state == 6) {
                    player.seekTo(0);
                }
                resumePlayback();
            } else {
                updateState(1, false);
                // The factory is built once and reused for each later prepare until release.
                if (mediaSourceFactory == null) {
                    mediaSourceFactory = new ExtractorMediaSource.Factory(
                            new DefaultDataSourceFactory(context, Util.getUserAgent(context, "SampleApp")));
                }

                BaseMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(source));
                // For example, a range of 2000 to 5000 ms becomes clip bounds of 2,000,000 to
                // 5,000,000 microseconds. An end of 0, or a start at or past the end, plays the
                // whole source.
                if (clipStart >= 0 && clipEnd > 0 && clipStart < clipEnd) {
                    mediaSource = new ClippingMediaSource(mediaSource, clipStart * 1000, clipEnd * 1000);
                }
                // Setting play-when-ready before prepare makes playback begin as soon as the
                // player is ready, which the ready callback reports as 2 and then 3.
                player.setPlayWhenReady(true);
                player.prepare(mediaSource);
            }
        } catch (Exception e) {
            onPlayerError(ExoPlaybackException.createForSource(new IOException(e)));
        }

    }

    @Override
    public void stop() {

        // Only states above 0 stop the player, so the idle and error states are left as they are.
        // stop(true) drops the prepared media, and since the state becomes 0 the next start
        // prepares again.
        if (player != null && state > 0) {
            player.stop(true);
            updateState(0, false);
        }

    }

    protected void resumePlayback() {
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(true);
        // Reported as playing at once, without waiting for a ready callback.
        updateState(3, true);
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return state == 3;
    }

    protected void updateState(final int state, final boolean notify) {
        // Calls from other threads are re-posted to the main thread with the same arguments, so
        // all state writes and listener calls happen there.
        if (!ThreadExecutor.isMainThread()) {
            ThreadExecutor.runOnMainThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    updateState(state, notify);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }

        // A repeat of the current code is dropped, so the ready case can pass 3 while already
        // playing without a duplicate event.
        if (this.state == state) {
            return;
        }

        this.state = state;
        if (notify) {
            notifyPlaybackState(state);
        }
    }

    protected void notifyPlaybackState(final int state) {
        // Like updateState, delivery is moved to the main thread, but the stored state is not
        // touched.
        if (!ThreadExecutor.isMainThread()) {
            ThreadExecutor.runOnMainThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    notifyPlaybackState(state);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return;
        }
        if (stateListener != null) {
            stateListener.onPlaybackStateChanged(this, state);
        }
    }
}
