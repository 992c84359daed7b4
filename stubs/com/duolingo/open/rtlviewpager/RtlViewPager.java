// Stand-in for RtlViewPager (com.duolingo.open.rtlviewpager, not served): a ViewPager; right-to-left page order is
// not mirrored here.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
