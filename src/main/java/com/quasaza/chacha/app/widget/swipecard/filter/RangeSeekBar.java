package com.quasaza.chacha.app.widget.swipecard.filter;

import android.content.Context;
import android.util.AttributeSet;


/**
 * The two-thumb range slider of the nearby filter: the app's seekbar RangeSeekBar under the
 * rules-and-listener form the filter dialog uses. Values move in whole steps.
 */
public class RangeSeekBar extends com.quasaza.chacha.app.widget.seekbar.RangeSeekBar {

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bounds of the slider and the least gap (reserve) between the two thumbs. cells is the
     * number of steps a unit is split into; the filter passes 1, so values stay whole.
     */
    public void setRules(float min, float max, float reserve, int cells) {
        setRange(min, max, reserve);
    }

    /**
     * Reports every change of either thumb, from a drag or from setValue.
     */
    public void setOnRangeChangedListener(final OnRangeChangedListener listener) {
        super.setOnRangeChangedListener(new com.quasaza.chacha.app.widget.seekbar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(com.quasaza.chacha.app.widget.seekbar.RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                listener.onRangeChanged(RangeSeekBar.this, Math.round(leftValue), Math.round(rightValue));
            }

            @Override
            public void onStartTrackingTouch(com.quasaza.chacha.app.widget.seekbar.RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(com.quasaza.chacha.app.widget.seekbar.RangeSeekBar view, boolean isLeft) {
            }
        });
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);
    }
}
