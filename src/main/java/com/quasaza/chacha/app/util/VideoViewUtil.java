package com.quasaza.chacha.app.util;

import android.net.Uri;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays a local clip in a VideoView over and over (the permission screens' demo videos).
 * LoopOnPreparedListener is the listener that loops playback.
 */
public class VideoViewUtil {

    /**
     * Starts the file in the view, looping once prepared. A missing view or file shows nothing.
     */
    public static void playVideo(VideoView videoView, File file) {
        if (videoView == null || file == null || !file.exists()) {
            return;
        }
        videoView.setOnPreparedListener(new LoopOnPreparedListener());
        videoView.setVideoURI(Uri.fromFile(file));
        videoView.start();
    }
}
