package com.quasaza.chacha.app.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that hands each tapped link's url to an {@link OnLinkClickListener}. When
 * the listener returns false (or none is set) the link opens as usual.
 */
public class BetterLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        /** @return true when the tap was handled and the link must not open. */
        boolean onLinkClicked(TextView view, String url);
    }

    private OnLinkClickListener onLinkClickListener;

    /**
     * A new instance each call: every text view keeps its own listener.
     */
    public static BetterLinkMovementMethod getInstance() {
        return new BetterLinkMovementMethod();
    }

    public BetterLinkMovementMethod setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        URLSpan span = findSpan(widget, buffer, event);
        if (span == null) {
            return super.onTouchEvent(widget, buffer, event);
        }
        if (onLinkClickListener == null || !onLinkClickListener.onLinkClicked(widget, span.getURL())) {
            span.onClick(widget);
        }
        return true;
    }

    private static URLSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
