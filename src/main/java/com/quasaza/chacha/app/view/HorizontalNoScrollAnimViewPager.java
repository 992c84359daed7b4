/*
 * Makes the single-argument setCurrentItem jump straight to the page with no smooth scroll; the
 * two-argument overload is inherited unchanged.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalNoScrollAnimViewPager extends HorizontalViewPager {
    public HorizontalNoScrollAnimViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
