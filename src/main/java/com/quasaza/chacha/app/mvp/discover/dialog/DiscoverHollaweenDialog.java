/*
 * Shows a dialog whose WebView loads a board page for the current user, with the user's token as a
 * query parameter and the host chosen by build type. setUser and setLoader must be called before
 * the view is created: onViewCreated reads the token, and isCancelable and the page callbacks use
 * the loader without null checks. During each page load, a loading dialog built on the loader's
 * host activity is shown, then dismissed when the page finishes; onDestroyView dismisses it if it
 * is still up. Taps on the help and close icons arrive through the binding class, and help is
 * passed on to an optional HelpListener.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverDialogPolicy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class DiscoverHollaweenDialog extends BaseDialog {
    /**
     * Only read in onViewCreated, and never null-checked there, so it must be set by then.
     */
    private OldUser user;
    /**
     * Decides cancelability and provides the host activity on which the loading dialog is created
     * and shown.
     */
    private DiscoverDialogPolicy loader;
    private HelpListener helpListener;

    /**
     * Built lazily on the first page start and reused by later loads, such as redirects, so at
     * most one loading dialog exists per instance.
     */
    private Dialog loadingDialog;

    @BindView(R.id.wv_dialog_discover_webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_hollaween;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String token = user.getToken();
        String host;
        // test server or production server
        if (BuildConfig.DEBUG) {
            host = "http://test.api.example/api/Halloween/htmlBoard?token=";
        } else {
            host = "https://api.example/api/Halloween/htmlBoard?token=";
        }
        // The token is appended verbatim as the value of the trailing token parameter.
        String url = host + token;
        loadUrl(url);
    }

    @Override
    public boolean isCancelable() {
        // Back presses and outside touches cancel the dialog only when the loader's policy allows
        // it at the moment Android asks.
        return loader.isCancelAllowed();
    }

    @Override
    public void onDestroyView() {
        // Covers a dialog closed in the middle of a load, when onPageFinished has not yet
        // dismissed the spinner.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @OnClick
    public void onHelpClick() {
        // Help taps are silently ignored when no listener was set.
        if (helpListener != null) {
            helpListener.onHelpClicked();
        }
    }

    @OnClick
    public void onCloseClick() {
        dismiss();
    }

    public void setLoader(DiscoverDialogPolicy loader) {
        this.loader = loader;
    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    public void setHelpListener(HelpListener helpListener) {
        this.helpListener = helpListener;
    }

    private void loadUrl(String url) {
        // A 25 percent initial scale, with the wide viewport and overview mode set below, makes
        // the page open zoomed out to its full width.
        mWebView.setInitialScale(25);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        // With both the cache mode and the app cache off, each opening fetches the board from the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page callbacks can arrive after the host activity is destroyed, and a dialog
                // must not be created or shown on a destroyed activity, so both callbacks return
                // early.
                if (ActivityUtil.isActivityDestroyed(loader.getHostActivity())) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.getInstance().createLoadingDialog(loader.getHostActivity());
                }
                // The null check covers a factory that returns null, and the isShowing check stops
                // a second show when a redirect starts a new page.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (ActivityUtil.isActivityDestroyed(loader.getHostActivity())) {
                    return;
                }
                // This only dismisses, so the dialog instance is kept for the next page start.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // The client is installed before loading so that the first onPageStarted reaches it.
        mWebView.loadUrl(url);
    }

    public interface HelpListener {

        void onHelpClicked();
    }
}
