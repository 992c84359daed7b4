// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2.video): the holder of VideoListener's default
// onSurfaceSizeChanged body (class "a" under the decompiler's name a_2) that some of the app's code calls; the
// default does nothing.
package com.google.android.exoplayer2.video;

public final class a_2 {
    private a_2() {
    }

    public static void a(VideoListener listener, int width, int height) {
    }
}
