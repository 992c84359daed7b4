package com.quasaza.chacha.app.util;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerUtil {

    /**
     * Scroller that uses its own duration once one is set, else the requested duration.
     */
    public static class FixedSpeedScroller extends Scroller {
        private int duration;

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
            // The caller's duration is used only when this.duration has not been set.
            super.startScroll(startX, startY, dx, dy, this.duration > 0 ? this.duration : requestedDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            if (this.duration > 0) {
                super.startScroll(startX, startY, dx, dy, this.duration);
            } else {
                super.startScroll(startX, startY, dx, dy);
            }
        }

        protected FixedSpeedScroller(Context context) {
            // A null interpolator makes Scroller fall back to its default interpolator.
            super(context, null);
        }
    }
}
