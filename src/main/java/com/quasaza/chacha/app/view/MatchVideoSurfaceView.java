/*
 * Plays a local video file through a MediaPlayer drawn by the VideoSurfaceView base class, and
 * reports playback events and two timed signals to an EventListener. prepare() sets the audio
 * stream and data source and registers completion, error and prepared handlers, then hands the
 * player to the base view with a pass-through shader. When the player reports it is prepared,
 * playback starts unless release() has already run, the listener gets onPrepared, and onReveal and
 * onHide are posted after startDelay and stopDelay seconds. release() sets the released flag,
 * cancels both pending signals, and stops and frees the player.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.quasaza.chacha.app.effect.BlurEffect;
import com.quasaza.chacha.app.effect.NoEffect;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchVideoSurfaceView extends VideoSurfaceView {

    public interface EventListener {
        void onStart();
        void onCompletion();
        void onPrepared(MatchVideoSurfaceView v);
        void onHide();
        void onReveal();
        void onPlayerError(int err);
        void onError(String err);
    }

    private File videoFile;
    private EventListener listener;
    private MediaPlayer mediaPlayer;
    private Handler handler;
    /**
     * Both delays are in seconds; the prepared handler turns them into milliseconds.
     */
    private float startDelay;
    private float stopDelay;
    /**
     * Set by release() so that a prepared event that arrives afterwards does not start playback.
     */
    private boolean released;

    private static final Logger logger = LoggerFactory.getLogger(MatchVideoSurfaceView.class);

    public MatchVideoSurfaceView(Context context, File file, float start_delay, float stop_delay, EventListener listener) {
        super(context);
        this.videoFile = file;
        this.listener = listener;
        this.mediaPlayer = new MediaPlayer();
        this.startDelay = start_delay;
        // A Handler built with no arguments is bound to the Looper of the constructing thread, so
        // onReveal and onHide run on that thread.
        this.handler = new Handler();
        this.stopDelay = stop_delay;
    }

    private ShaderInterface getBlurEffect() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int h = displayMetrics.heightPixels;
        int w = displayMetrics.widthPixels;
        // Passes 11 and one twentieth of the screen size, e.g. a 1080x1920 screen gives 54 and 96.
        return new BlurEffect(11, w / 20, h / 20);
    }

    private ShaderInterface getNoEffect() {
        return new NoEffect();
    }

    @Override
    protected void onPlaybackStarted() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void start() {
        init(mediaPlayer, getNoEffect());
        onResume();
        // Cancels a pending onReveal, so calling start() before startDelay has elapsed means
        // onReveal is not sent.
        handler.removeCallbacks(startRunnable);
    }

    public void prepare() {
        try {
            // MediaPlayer takes the stream type only before it is prepared, so this runs first.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            // If this throws, no handlers are registered and the base view is never given the
            // player.
            mediaPlayer.setDataSource(getContext(), Uri.fromFile(videoFile));

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    listener.onCompletion();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int err, int errExtra) {
                    listener.onPlayerError(err);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion handler.
                    return true;
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        if (null != mediaPlayer && (!released)) {
                            mediaPlayer.start();
                        }
                    } catch (IllegalStateException e) {
                        listener.onError("prepare error");
                    }
                    // Sent even if start() threw or was skipped because the view was released.
                    listener.onPrepared(MatchVideoSurfaceView.this);

                    // e.g. startDelay 1.5 gives 1500 ms; a zero or negative delay means onReveal
                    // is never posted here.
                    long startWholeDelay = (long) (startDelay * 1000.0f);
                    if (startWholeDelay > 0) {
                        handler.postDelayed(startRunnable, startWholeDelay);
                    }

                    // e.g. stopDelay 5 gives 5000 ms; the 30-day limit is 2,592,000 seconds.
                    long stopWholeDelay = (long) (stopDelay * 1000.0f);
                    // stop delay is only honoured when below 30 days (in seconds)
                    if (stopDelay > 0.0f && stopDelay < 60f * 60f * 24f * 30f && stopWholeDelay > 0L) {
                        handler.postDelayed(stopRunnable, stopWholeDelay);
                    }
                }
            });
            init(mediaPlayer, getNoEffect());
            onResume();
        } catch (IOException e) {
            listener.onError("io error");
        }
    }

    public void release() {
        // Set before anything else so that a prepared event arriving later skips start().
        released = true;
        handler.removeCallbacks(startRunnable);
        startRunnable = null;
        handler.removeCallbacks(stopRunnable);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Call release() at most once, because the player reference is cleared after it is freed.
        mediaPlayer.release();
        mediaPlayer = null;

        stopRunnable = null;
    }

    /**
     * Sends onReveal once startDelay has elapsed after preparation.
     */
    private Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            listener.onReveal();
        }
    };

    /**
     * Sends onHide once stopDelay has elapsed after preparation.
     */
    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            listener.onHide();
        }
    };
}
