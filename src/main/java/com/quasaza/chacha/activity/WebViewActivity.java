/*
 * Shows a web page whose title and address come from the launching intent's "title" and "url"
 * extras. onCreate inflates the layout and injects the views, then sets the toolbar. It configures
 * the WebView before loading the URL, so the settings apply to that first load.
 */
package com.quasaza.chacha.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quasaza.chacha.R;

public class WebViewActivity extends BaseActivity{

	@InjectView(R.id.web_view) public WebView mWebView;
    @InjectView(R.id.toolbar_root) public View mToolbar;

    private void setupTitleBar(){
        // The launching intent must carry extras, since getExtras() is dereferenced directly here
        // and in loadPageUrl.
        setupToolbar(getIntent().getExtras().getString("title"), mToolbar, this, true, 0, 0, 0);
    }

    private void setupWebView() {

        // Starts at 25 percent scale. Together with the wide viewport and overview mode below,
        // pages are fitted to the screen width.
        this.mWebView.setInitialScale(25);

        WebSettings webSettings = this.mWebView.getSettings();
        // Cached content is used when available, even if expired, and the network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        this.mWebView.setWebViewClient(new WebViewClient());
    }

    private void setupPlaceholder(){
    }

    private void loadPageUrl() {
        mWebView.loadUrl(getIntent().getExtras().getString("url"));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		ButterKnife.inject(this);

        setupTitleBar();
        setupWebView();
        loadPageUrl();
        setupPlaceholder();
	}
}
