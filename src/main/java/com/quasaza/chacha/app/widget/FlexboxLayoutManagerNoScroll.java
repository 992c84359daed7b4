package com.quasaza.chacha.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The only change from FlexboxLayoutManager is that canScrollVertically() always returns false. Construction passes
 * straight through.
 */
public class FlexboxLayoutManagerNoScroll extends FlexboxLayoutManager {

    public FlexboxLayoutManagerNoScroll(Context context) {
        super(context);
    }

    public FlexboxLayoutManagerNoScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
