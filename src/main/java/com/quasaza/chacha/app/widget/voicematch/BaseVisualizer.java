/*
 * Base view for audio visualizers. It attaches an Android Visualizer to an audio session and keeps
 * the latest waveform capture in waveData, redrawing on each capture so subclasses can paint it
 * with the shared paint and color. setPlayer builds and enables the capture. The view releases the
 * capture on detach and rebuilds it on reattach from the remembered session id. Until setPlayer
 * has run and a capture has arrived, waveData stays null.
 */
package com.quasaza.chacha.app.widget.voicematch;

import android.content.Context;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseVisualizer extends View {
    protected Visualizer visualizer;
    protected Paint paint;
    protected byte[] waveData;
    protected int color;
    /**
     * Null until setPlayer runs. It is kept after detach so onAttachedToWindow can recreate the
     * capture for the same session.
     */
    private Integer audioSessionId;

    public BaseVisualizer(Context context) {
        this(context, null);
    }

    public BaseVisualizer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setColor writes to this paint, so it exists from the start.
        paint = new Paint();
    }

    public Visualizer getVisualizer() {
        return visualizer;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Deprecated
    public void setPlayer(MediaPlayer player) {
        setPlayer(player.getAudioSessionId());
    }

    public void setPlayer(int audioSessionId) {
        // Frees any previous capture first, so repeated calls never leave two Visualizer instances
        // on this view.
        releaseVisualizer();
        this.audioSessionId = audioSessionId;
        visualizer = new Visualizer(audioSessionId);
        // Index 1 of the capture size range is its maximum, which gives the most samples per
        // waveform buffer.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);

        // Captures at half the maximum rate, with waveform delivery on and FFT delivery off, so
        // only onWaveFormDataCapture receives data.
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            }

            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                waveData = bytes;
                invalidate();
            }
        }, Visualizer.getMaxCaptureRate()/2, true, false);

        visualizer.setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (visualizer == null && audioSessionId != null) {
            setPlayer(audioSessionId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseVisualizer();
        super.onDetachedFromWindow();
    }

    private void releaseVisualizer() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }
}
