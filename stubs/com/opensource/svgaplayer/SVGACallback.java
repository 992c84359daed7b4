// Stand-in for the SVGA animation player (com.opensource.svgaplayer): playback events (a() a step, b() a repeat, as the app's code names them).
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void b() {
    }

    default void a(int frame, double percentage) {
    }
}
