// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): a media source.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();

    /** Start of the played part in microseconds (0 for all). */
    long getStartUs();

    /** End of the played part in microseconds (Long.MIN_VALUE for the end of the media). */
    long getEndUs();
}
