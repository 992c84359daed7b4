// Stand-in for ByteDance AppLog's auto-track hooks (com.bytedance.applog.tracker): auto-track is off, so they record nothing.
package com.bytedance.applog.tracker;

import android.view.View;
import android.webkit.WebView;

public final class Tracker {
    private Tracker() {
    }

    public static void onClick(Object view) {
    }

    public static void onFocusChange(Object view, boolean hasFocus) {
    }

    public static void c(Object view, boolean checked) {
    }

    /** The instrumented form of WebView.loadUrl: loads the url into the view when it is a WebView. */
    public static void c(View view, String url) {
        if (view instanceof WebView) {
            ((WebView) view).loadUrl(url);
        }
    }

    public static void d(Object view, boolean checked) {
    }

    public static void d(Object group, int checkedId) {
    }

    public static void f(Object view) {
    }

    public static void f(Object view, boolean checked) {
    }

    public static void g(Object view) {
    }

    public static void g(Object view, boolean hasFocus) {
    }

    public static void h(Object view, boolean hasFocus) {
    }

    public static void i(Object view) {
    }

    public static void j(Object view, boolean hasFocus) {
    }

    public static void s(Object seekBar) {
    }
}
