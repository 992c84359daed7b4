// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the player contract and its events.
package com.google.android.exoplayer2;

import android.view.Surface;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;
    int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;
    int TIMELINE_CHANGE_REASON_PREPARED = 0;

    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            h(timeline, manifest, reason);
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            o(trackGroups, trackSelections);
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onPlayerError(ExoPlaybackException error) {
            e(error);
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            b(playbackParameters);
        }

        default void onSeekProcessed() {
        }

        /** The names some of the app's code overrides these events by: h timeline, o tracks, e error, b parameters. */
        default void h(Timeline timeline, Object manifest, int reason) {
        }

        default void o(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void e(ExoPlaybackException error) {
        }

        default void b(PlaybackParameters playbackParameters) {
        }
    }

    interface VideoComponent {
        void addVideoListener(VideoListener listener);

        void removeVideoListener(VideoListener listener);

        void setVideoSurface(Surface surface);

        /** The name some of the app's code calls addVideoListener by. */
        default void b(VideoListener listener) {
            addVideoListener(listener);
        }
    }
}
