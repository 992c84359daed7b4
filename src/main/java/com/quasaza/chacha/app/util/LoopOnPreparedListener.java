/*
 * Turns looping on as soon as the media player is prepared, so playback repeats.
 */
package com.quasaza.chacha.app.util;

import android.media.MediaPlayer;

class LoopOnPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
