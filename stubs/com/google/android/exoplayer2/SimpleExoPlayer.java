// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the player, here over android.media.MediaPlayer (no ExoPlayer renderers).
// A clipped source starts at its clip start; playback stops at the clip end when the end is reached in a
// position check.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player, Player.VideoComponent {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private MediaSource source;
    private Surface surface;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private boolean firstFrame;
    private final Runnable clipCheck = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || source == null || source.getEndUs() == Long.MIN_VALUE) {
                return;
            }
            if (mediaPlayer.getCurrentPosition() * 1000L >= source.getEndUs()) {
                onCompleted();
            } else {
                main.postDelayed(this, 100);
            }
        }
    };

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public VideoComponent getVideoComponent() {
        return this;
    }

    @Override
    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    @Override
    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        source = mediaSource;
        firstFrame = false;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        setState(STATE_BUFFERING);
        try {
            mp.setDataSource(context, mediaSource.getUri());
        } catch (IOException | RuntimeException e) {
            fail(e instanceof IOException ? (IOException) e : new IOException(e));
            return;
        }
        mp.setSurface(surface);
        mp.setVolume(volume, volume);
        mp.setOnPreparedListener(p -> {
            long startMs = source.getStartUs() / 1000;
            if (startMs > 0) {
                p.seekTo((int) startMs);
            }
            for (EventListener l : listeners) {
                l.onTimelineChanged(Timeline.EMPTY, null, TIMELINE_CHANGE_REASON_PREPARED);
                l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
            }
            setState(STATE_READY);
            if (playWhenReady) {
                startPlayback();
            }
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            for (VideoListener l : videoListeners) {
                l.onVideoSizeChanged(w, h, 0, 1f);
            }
        });
        mp.setOnCompletionListener(p -> onCompleted());
        mp.setOnErrorListener((p, what, extra) -> {
            fail(new IOException("media error " + what + "/" + extra));
            return true;
        });
        mp.prepareAsync();
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        if (mediaPlayer == null || state != STATE_READY) {
            return;
        }
        if (play) {
            startPlayback();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void seekTo(long positionMs) {
        if (mediaPlayer != null && state != STATE_IDLE) {
            mediaPlayer.seekTo((int) (positionMs + source.getStartUs() / 1000));
            for (EventListener l : listeners) {
                l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
                l.onSeekProcessed();
            }
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
        }
    }

    public long getDuration() {
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_BUFFERING) {
            return -9223372036854775807L;
        }
        long full = mediaPlayer.getDuration();
        long start = source.getStartUs() / 1000;
        long end = source.getEndUs() == Long.MIN_VALUE ? full : Math.min(full, source.getEndUs() / 1000);
        return Math.max(0, end - start);
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : Math.max(0, mediaPlayer.getCurrentPosition() - source.getStartUs() / 1000);
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
        for (EventListener l : listeners) {
            l.onRepeatModeChanged(mode);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void stop() {
        stop(false);
    }

    public void stop(boolean reset) {
        releasePlayer();
        if (reset) {
            source = null;
        }
        setState(STATE_IDLE);
    }

    public void release() {
        releasePlayer();
        listeners.clear();
        videoListeners.clear();
        state = STATE_IDLE;
    }

    private void startPlayback() {
        mediaPlayer.start();
        notifyState();
        if (!firstFrame) {
            firstFrame = true;
            for (VideoListener l : videoListeners) {
                l.onRenderedFirstFrame();
            }
        }
        main.removeCallbacks(clipCheck);
        main.post(clipCheck);
    }

    private void onCompleted() {
        if (repeatMode != REPEAT_MODE_OFF && mediaPlayer != null) {
            mediaPlayer.seekTo((int) (source.getStartUs() / 1000));
            mediaPlayer.start();
            for (EventListener l : listeners) {
                l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            }
            main.removeCallbacks(clipCheck);
            main.post(clipCheck);
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        setState(STATE_ENDED);
    }

    private void fail(IOException e) {
        releasePlayer();
        state = STATE_IDLE;
        ExoPlaybackException error = ExoPlaybackException.createForSource(e);
        for (EventListener l : listeners) {
            l.onPlayerError(error);
        }
        notifyState();
    }

    private void setState(int newState) {
        state = newState;
        notifyState();
    }

    private void notifyState() {
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void releasePlayer() {
        main.removeCallbacks(clipCheck);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
