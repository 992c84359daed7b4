// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the media timeline.
package com.google.android.exoplayer2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();
}
