/*
 * Shows a web page in a slide-up panel and calls onBackPressed when the user pushes the panel
 * down. onCreate inflates the layout, binds the web view and panel, then sets up both. The panel
 * starts expanded and a state listener handles leaving. The web view gets its settings and a
 * client whose page callbacks show and dismiss the loading dialog. The LOAD_URL extra, and every
 * link clicked in the page, go to Tracker.c with the web view.
 */
package com.quasaza.chacha.app.mvp.myperviewcard;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.widget.card.NestedScrollableViewHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SlidingUpPanelWebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mSlidingUpPanelLayout;

    /**
     * Leaves the same way as the panel listener: onBackPressed followed by the same pair of
     * transition animations.
     */
    @OnClick
    public void onContentClick(View view) {
        onBackPressed();
        overridePendingTransition(2130772043, 2130771997);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupPanelAndWebView() {
        //webView交互效果适配
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // This listener leaves on COLLAPSED, or on ANCHORED when the previous state was DRAGGING.
        // For example, a drag released at the anchor leaves the screen, but ANCHORED reached from
        // any other state does not.
        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || (newState == SlidingUpPanelLayout.PanelState.ANCHORED && previousState == SlidingUpPanelLayout.PanelState.DRAGGING)) {
                    SlidingUpPanelWebViewActivity.this.onBackPressed();
                    SlidingUpPanelWebViewActivity.this.overridePendingTransition(2130772043, 2130771997);
                }
            }
        });
        mSlidingUpPanelLayout.setScrollableViewHelper(new NestedScrollableViewHelper());

        webView.setInitialScale(25);//初始缩放为25%

        //WebSettings
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDomStorageEnabled(true); //支持DOM storage

        // 启用数据库存储
        settings.setDatabaseEnabled(true);

        //不支持文件读取
        settings.setAllowFileAccess(false);

        //应用缓存 HTML5
        settings.setAppCacheEnabled(true);

        //是否支持缩放
        settings.setSupportZoom(true);

        //设置默认的文字编码
        settings.setDefaultTextEncodingName("UTF-8");

        // Lets page scripts open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true); //使用宽视口
        settings.setBuiltInZoomControls(false); //不使用内置缩放控件

        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);//按概览模式加载页面

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // WebViewClient callbacks arrive on the UI thread, so the dialog can be shown and
        // dismissed directly from them.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                onWebPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onWebPageFinished();
            }

            // Returning true stops the WebView from loading the URL itself. The URL goes to
            // Tracker.c instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Tracker.c(webView, url);
                return true;
            }
        });

        // getStringExtra returns null when LOAD_URL is absent, and that null is passed on
        // unchanged.
        String launchUrl = getIntent().getStringExtra("LOAD_URL");
        Tracker.c(webView, launchUrl);
    }

    /**
     * A page load began: shows the loading dialog (like the other web screens) unless the screen
     * is already finishing.
     */
    private void onWebPageStarted() {
        if (isFinishing()) {
            return;
        }
        showDialog();
    }

    /**
     * Hides the dialog that onWebPageStarted showed once the page load completes.
     */
    private void onWebPageFinished() {
        dismissDialog();
    }

    /**
     * The order matters. The layout must exist before ButterKnife.bind looks up views, and binding
     * must come before setupPanelAndWebView, which uses webView and mSlidingUpPanelLayout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The onTrace calls with true and false bracket the whole body.
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity", "onCreate",
                true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding_panel_webview);
        ButterKnife.bind(this);
        setupPanelAndWebView();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity", "onCreate",
                false);
    }

    /**
     * Like onResume and onStart below, this only wraps the super call in an onTrace true/false
     * pair.
     */
    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity", "onRestart",
                true);
        super.onRestart();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity", "onRestart",
                false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity", "onResume",
                true);
        super.onResume();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity", "onResume",
                false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity", "onStart",
                false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.quasaza.chacha.app.mvp.myperviewcard.SlidingUpPanelWebViewActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
