// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): a part of another source, in microseconds.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public final class ClippingMediaSource extends BaseMediaSource {
    private final MediaSource source;
    private final long startUs;
    private final long endUs;

    public ClippingMediaSource(MediaSource source, long startPositionUs, long endPositionUs) {
        this.source = source;
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
    }

    @Override
    public Uri getUri() {
        return source.getUri();
    }

    @Override
    public long getStartUs() {
        return startUs;
    }

    @Override
    public long getEndUs() {
        return endUs;
    }
}
