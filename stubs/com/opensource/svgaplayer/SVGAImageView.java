// Stand-in for the SVGA animation player (com.opensource.svgaplayer): the view that plays an animation. Nothing can be
// drawn here: a started animation finishes at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        final SVGACallback c = callback;
        if (videoItem != null && c != null) {
            post(c::onFinished);
        }
    }

    public void stopAnimation(boolean clear) {
        if (clear) {
            videoItem = null;
            setImageDrawable(null);
        }
    }
}
