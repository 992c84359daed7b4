package com.quasaza.chacha.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo pager of a profile card. A tap turns the page: on the right half to the next card, on
 * the left half to the previous one (the click listener decides). A drag that starts mostly
 * vertical does not page: its steps go to the scroll listener, which scrolls the profile below.
 */
public class CardViewPager extends ViewPager {

    public interface OnCustomClickListener {
        void onCustomClick(boolean isRight);
    }

    public interface OnScrollListener {
        /** dy in pixels, positive when the finger moves up (the content should scroll down). */
        void onScroll(int dy);
    }

    private OnCustomClickListener onCustomClickListener;
    private OnScrollListener onScrollListener;
    private final int touchSlop;
    private float downX, downY, lastY;
    /** 0: undecided, 1: vertical drag handled here, 2: left to the pager. */
    private int dragMode;

    public CardViewPager(Context context) {
        this(context, null);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCustomClickListener(OnCustomClickListener listener) {
        this.onCustomClickListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        // Taps and vertical drags are handled in onTouchEvent; horizontal drags page as usual.
        if (dragMode == 1) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        if (dragMode == 1) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onScrollListener != null) {
                int dy = (int) (lastY - ev.getY());
                if (dy != 0) {
                    onScrollListener.onScroll(dy);
                }
            }
            lastY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragMode == 0
                && onCustomClickListener != null) {
            onCustomClickListener.onCustomClick(ev.getX() > getWidth() / 2f);
        }
        return super.onTouchEvent(ev);
    }

    private void trackTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dy > touchSlop && dy > dx) {
                        dragMode = onScrollListener != null ? 1 : 2;
                        lastY = ev.getY();
                    } else if (dx > touchSlop) {
                        dragMode = 2;
                    }
                }
                break;
            default:
                break;
        }
    }
}
