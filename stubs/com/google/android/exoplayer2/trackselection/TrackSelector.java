// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): picks the tracks to play.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
