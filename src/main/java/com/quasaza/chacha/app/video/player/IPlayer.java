/*
 * Declares a player driven by a source string: set a source, attach a Surface and listeners, then
 * start, pause, seek, stop, reset or release it. Playback state changes and info events reach the
 * caller through the two nested listener interfaces.
 */
package com.quasaza.chacha.app.video.player;

import android.view.Surface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPlayer {
    void setSource(String source);

    String getSource();

    int getState();

    boolean isPlaying();

    void mute(boolean mute);

    void seekTo(long pos);

    void setLooping(boolean looping);

    void setVolume(float volume);

    void setSurface(Surface surface);

    void setPlaybackStateListener(PlaybackStateListener listener);

    void setInfoListener(InfoListener listener);

    void setPositionRange(long start, long end);

    void start();

    void pause();

    void release();

    void reset();

    void stop();

    interface PlaybackStateListener {
        void onPlaybackStateChanged(IPlayer player, @PlaybackState int state);
    }

    interface InfoListener {
        void onInfoChanged(int what, int extra);

        void onReady();
    }

    /**
     * With SOURCE retention this annotation exists only at compile time, for checking the int
     * passed as a playback state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlaybackState {
    }
}
