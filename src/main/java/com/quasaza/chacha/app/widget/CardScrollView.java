package com.quasaza.chacha.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * The scroll view over a profile card's pager. Its content leaves the top of the card empty so the
 * pictures show through: a touch that starts on that empty part is not taken here and reaches the
 * pager below (which passes its vertical drags back through scrollBy). A touch on the content
 * scrolls as in any ScrollView.
 */
public class CardScrollView extends ScrollView {

    public CardScrollView(Context context) {
        super(context);
    }

    public CardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isOverContent(ev.getX(), ev.getY())) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the point (in this view) lies on a shown view of the scrolled content. */
    private boolean isOverContent(float x, float y) {
        if (getChildCount() == 0) {
            return false;
        }
        View content = getChildAt(0);
        float cx = x + getScrollX() - content.getLeft();
        float cy = y + getScrollY() - content.getTop();
        if (!(content instanceof ViewGroup)) {
            return cx >= 0 && cy >= 0 && cx < content.getWidth() && cy < content.getHeight();
        }
        ViewGroup group = (ViewGroup) content;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == VISIBLE && cx >= child.getLeft() && cx < child.getRight()
                    && cy >= child.getTop() && cy < child.getBottom()) {
                return true;
            }
        }
        return false;
    }
}
