/*
 * Hands out ValueAnimatorCompat instances whose backing implementation depends on the running SDK
 * level. The static creator makes that choice, and createAnimator just calls it.
 */
package com.quasaza.chacha.app.widget.xtablayout;

import android.os.Build;

class ViewUtils {

    private interface ViewUtilsImpl {
    }

    private static class ViewUtilsImplBase implements ViewUtilsImpl {
    }

    private static class ViewUtilsImplLollipop implements ViewUtilsImpl {
    }

    private static ViewUtilsImpl impl;

    static final ValueAnimatorCompat.Creator creator = new ValueAnimatorCompat.Creator() {
        @Override
        public ValueAnimatorCompat create() {
            // API level HONEYCOMB_MR1 or higher gets the framework-backed implementation; lower
            // levels get the Handler-driven one. Each call builds a fresh wrapper and a fresh
            // implementation.
            return new ValueAnimatorCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1
                    ? new ValueAnimatorCompatImplHoneycombMr1()
                    : new ValueAnimatorCompatImplEclairMr1());
        }
    };

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new ViewUtilsImplLollipop();
        } else {
            impl = new ViewUtilsImplBase();
        }
    }

    static ValueAnimatorCompat createAnimator() {
        return creator.create();
    }
}
