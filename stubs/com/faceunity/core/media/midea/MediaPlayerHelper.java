// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): the SDK's music player helper, over android.media.MediaPlayer:
// t() plays a file, u() pauses, v() resumes, x() stops, s() releases, j() is the position in ms.
package com.faceunity.core.media.midea;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerHelper {
    public interface MediaPlayerListener {
        void onStart();

        void onStop();

        void onPause();

        void onCompletion();
    }

    private final Context context;
    private final MediaPlayerListener listener;
    private MediaPlayer player;

    public MediaPlayerHelper(Context context, MediaPlayerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void t(String path, boolean looping) {
        s();
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(path);
            p.setLooping(looping);
            p.setOnCompletionListener(mp -> listener.onCompletion());
            p.prepare();
            p.start();
            player = p;
            listener.onStart();
        } catch (Exception e) {
            p.release();
            listener.onStop();
        }
    }

    public void u() {
        if (player != null && player.isPlaying()) {
            player.pause();
            listener.onPause();
        }
    }

    public void v() {
        if (player != null && !player.isPlaying()) {
            player.start();
            listener.onStart();
        }
    }

    public void x() {
        if (player != null) {
            player.stop();
            listener.onStop();
        }
    }

    public void s() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public int j() {
        return player == null ? 0 : player.getCurrentPosition();
    }
}
