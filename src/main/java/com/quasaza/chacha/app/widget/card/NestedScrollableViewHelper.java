/*
 * Reports how far a ScrollView inside the sliding panel can still scroll: its scrollY when moving
 * up, and the distance left below when moving down; any other view reports 0.
 */
package com.quasaza.chacha.app.widget.card;

import android.view.View;
import android.widget.ScrollView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

public class NestedScrollableViewHelper extends ScrollableViewHelper {

    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean upwardDirection) {
        if (scrollableView instanceof ScrollView) {
            if (upwardDirection) {
                return scrollableView.getScrollY();
            } else {
                ScrollView scrollView = (ScrollView) scrollableView;
                int scrollY = scrollView.getScrollY();
                int scrollH = scrollView.getHeight();
                int realH = scrollView.getChildAt(0).getBottom();
                // For a content bottom of 1200, a height of 800 and a scrollY of 300, 100 pixels
                // remain below.
                return realH - (scrollH + scrollY);
            }
        }

        return 0;
    }
}
