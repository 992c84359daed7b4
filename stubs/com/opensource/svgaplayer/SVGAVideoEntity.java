// Stand-in for the SVGA animation player (com.opensource.svgaplayer): a decoded animation; getVideoSize() is its canvas size.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize;
    private final int frames;

    public SVGAVideoEntity(SVGARect videoSize, int frames) {
        this.videoSize = videoSize;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFrames() {
        return frames;
    }
}
