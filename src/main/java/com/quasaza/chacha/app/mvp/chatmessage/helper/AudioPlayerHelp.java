package com.quasaza.chacha.app.mvp.chatmessage.helper;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the audio of one voice message at a time for the chat screen. setSource replaces the
 * current source; start plays it once prepared. The state listener hears each change between
 * playing and stopped, with the playback position in milliseconds.
 */
public class AudioPlayerHelp {

    public interface StateListener {
        void onStateChanged(boolean isPlaying, int index);
    }

    private MediaPlayer mediaPlayer;
    private StateListener stateListener;
    private boolean prepared;
    private boolean playWhenPrepared;

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSource(String url) throws IOException {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                if (playWhenPrepared) {
                    playWhenPrepared = false;
                    mp.start();
                    notifyState(true);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> notifyState(false));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                notifyState(false);
                return true;
            });
        } else {
            boolean wasPlaying = prepared && mediaPlayer.isPlaying();
            mediaPlayer.reset();
            if (wasPlaying) {
                notifyState(false);
            }
        }
        prepared = false;
        playWhenPrepared = false;
        mediaPlayer.setDataSource(url);
    }

    public void start() {
        if (mediaPlayer == null) return;
        if (prepared) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            notifyState(true);
        } else {
            playWhenPrepared = true;
            mediaPlayer.prepareAsync();
        }
    }

    /**
     * Continues a paused or finished source; before it is prepared this waits for the start
     * already requested.
     */
    public void resume() {
        if (mediaPlayer == null || !prepared || mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        notifyState(true);
    }

    public void stop() {
        playWhenPrepared = false;
        if (mediaPlayer == null || !prepared) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyState(false);
        }
    }

    public void release() {
        stateListener = null;
        playWhenPrepared = false;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void notifyState(boolean isPlaying) {
        if (stateListener == null) return;
        int position = mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
        stateListener.onStateChanged(isPlaying, position);
    }
}
