package com.quasaza.chacha.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls sideways without end when it does not fit, without needing focus.
 * The scrolling stops for good with {@link #stopScroll()} (the text is then cut with an ellipsis).
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontalFadingEdgeEnabled(true);
        // A selected TextView runs its marquee even when it has no focus.
        setSelected(true);
    }

    public void stopScroll() {
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Same as {@link #stopScroll()}. */
    public void stopMarquee() {
        stopScroll();
    }
}
