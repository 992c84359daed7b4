package com.quasaza.chacha.app.widget.seekbar;

/**
 * Hears a RangeSeekBar: value changes (from the user's drag or from setValue) and the start and
 * end of a drag of the left or right thumb.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
