package com.quasaza.chacha.app.util;

import android.widget.Scroller;

public class ViewPagerUtil {

    /**
     * Scroller that uses its own duration once one is set, else the requested duration.
     */
    public static class FixedSpeedScroller extends Scroller {
        private int duration;

        @Override
        public void startScroll(int i, int i2, int i3, int i4, int i5) {
            // The caller's duration i5 is used only when this.duration has not been set.
            super.startScroll(i, i2, i3, i4, this.duration > 0 ? this.duration : i5);
        }

        @Override
        public void startScroll(int i, int i2, int i3, int i4) {
            if (this.duration > 0) {
                super.startScroll(i, i2, i3, i4, this.duration);
            } else {
                super.startScroll(i, i2, i3, i4);
            }
        }

        protected FixedSpeedScroller() {
            // A null interpolator makes Scroller fall back to its default interpolator.
            super(null);
        }
    }
}
