package com.quasaza.chacha.app.util;

import android.widget.Scroller;

public class ViewPagerUtil {

    /**
     * Scroller that ignores the requested duration and always uses its own.
     */
    public static class FixedSpeedScroller extends Scroller {
        private int duration;

        @Override
        public void startScroll(int i, int i2, int i3, int i4, int i5) {
            // The caller's duration i5 is discarded, and this.duration is used instead.
            super.startScroll(i, i2, i3, i4, this.duration);
        }

        @Override
        public void startScroll(int i, int i2, int i3, int i4) {
            super.startScroll(i, i2, i3, i4, this.duration);
        }

        protected FixedSpeedScroller() {
            // A null interpolator makes Scroller fall back to its default interpolator.
            super(null);
        }
    }
}
