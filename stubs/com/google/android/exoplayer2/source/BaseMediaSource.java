// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): base of the media sources.
package com.google.android.exoplayer2.source;

public abstract class BaseMediaSource implements MediaSource {
    @Override
    public long getStartUs() {
        return 0;
    }

    @Override
    public long getEndUs() {
        return Long.MIN_VALUE;
    }
}
