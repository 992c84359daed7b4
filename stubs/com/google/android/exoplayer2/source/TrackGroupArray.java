// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the track groups of a source.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public final int length = 0;
}
