// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): scroll checks; isViewToBottom() tells whether a view is scrolled to its bottom.
package com.lcodecore.tkrefreshlayout.utils;

import android.view.View;

public final class ScrollingUtil {
    private ScrollingUtil() {
    }

    public static boolean isViewToBottom(View view, int touchSlop) {
        return view != null && !view.canScrollVertically(Math.max(1, touchSlop));
    }
}
