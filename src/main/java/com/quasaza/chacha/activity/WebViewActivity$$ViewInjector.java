/*
 * Assigns WebViewActivity's mToolbar and mWebView from the toolbar_root and web_view ids through
 * ButterKnife's finder, casting the latter to WebView; reset nulls both.
 */
package com.quasaza.chacha.activity;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class WebViewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.activity.WebViewActivity target, Object source) {
        target.mToolbar = finder.findRequiredView(source, R.id.toolbar_root, "field 'mToolbar'");
        target.mWebView = (android.webkit.WebView) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    }

    public static void reset(com.quasaza.chacha.activity.WebViewActivity target) {
        target.mToolbar = null;
        target.mWebView = null;
    }
}
