package com.quasaza.chacha.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The scroll view under a profile card's pager. It does not take drags from its children: the
 * pager above passes its vertical drags on through scrollBy, so only one of the two moves at a
 * time. Taps still reach the children.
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
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
