/*
 * Declares the contract a video player exposes: the caller gives it a Surface and a source,
 * controls playback, looping, volume and seeking, reads position and duration, and registers
 * listeners for completion, video size and playback-state changes.
 */
package com.quasaza.chacha.app.modules.carddiscover.view.video.player;

import android.view.Surface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPlayer {
    void setSurface(Surface surface);

    void setSource(String source);

    void setTimeRange(long startTimeMs, long endTimeMs);

    void setLooping(boolean loop);

    void setVolume(float volume);

    void mute(boolean isMute);

    void start();

    void pause();

    void stop();

    void seekTo(long position);

    void reset();

    void release();

    long getTimeStamp();

    long getDuration();

    boolean isPlaying();

    boolean isPaused();

    void setInfoListener(InfoListener listener);

    void setPlaybackStateListener(PlaybackStateListener listener);

    @Retention(RetentionPolicy.SOURCE)
    @interface PlaybackState {
    }

    interface PlaybackStateListener {
        /**
         * Receives the reporting player as its first argument, so one listener can serve several
         * players.
         */
        void onPlaybackStateChanged(IPlayer player, @PlaybackState int state);
    }

    interface InfoListener {
        void onCompletion();

        void onVideoSizeChanged(int width, int height);
    }
}
