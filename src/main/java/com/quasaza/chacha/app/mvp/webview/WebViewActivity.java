/*
 * Hosts a WebView page and bridges it to native features. A JavaScript object registered as
 * nativeClient lets the page start purchases, report payment results, share, open store and
 * profile screens, navigate and look up prices. The activity answers the page by evaluating page
 * functions such as onNativeResume, goHomeButton and onGooglePriceLoaded. Intent extras, read
 * before super.onCreate, choose the theme, a transparent background and the festival or VCP
 * payment modes. In those modes the JavaScript payment callbacks set paymentCompleted and post
 * success results; if the activity is destroyed without that flag, onDestroy posts a result code
 * of 0 (RESULT_CANCELED) instead.
 */
package com.quasaza.chacha.app.mvp.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.BasicProduct;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.EventShareLInksReq;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.ShareLinksResp;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.SubscribeVCPHelper;
import com.quasaza.chacha.app.modules.billing.data.FestivalResultEvent;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.modules.share.data.ShareIntent;
import com.quasaza.chacha.app.modules.share.ui.AppShareDialog;
import com.quasaza.chacha.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.quasaza.chacha.app.mvp.chatmessage.updateinfo.SyncAgeActivity;
import com.quasaza.chacha.app.mvp.chatmessage.updateinfo.SyncGenderActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActWebViewBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that acts as the View of WebViewContract. Its presenter is created in onCreate and
 * released in onDestroy, and the NBS calls in the lifecycle and input overrides only report timing
 * and gestures to that instrumentation library.
 */
@NBSInstrumented
public class WebViewActivity extends BaseTwoPInviteActivity implements WebViewContract.View {
    Logger logger38 = LoggerFactory.getLogger(WebViewActivity.class);

    /**
     * Normal keeps the app theme and an opaque page. Trans skips setTheme in readIntentFlags and
     * makes the WebView and its container transparent in setupWebView.
     */
    public enum Style {Normal, Trans}

    /**
     * Stays Normal unless the "style" extra holds a Style value.
     */
    private Style style = Style.Normal;

    private WebViewPresenter presenter;
    /**
     * Set from IS_FESTIVAL_WEB. It makes the background transparent, suppresses the page-load
     * dialog, and makes onDestroy post a festival result when no payment was reported.
     */
    private boolean isFestivalWeb;
    /**
     * Set from IS_NEW_FESTIVAL. Together with webViewOpened, it makes Back call the page's
     * goHomeButton() instead of navigating.
     */
    private boolean isNewFestival;
    /**
     * Set from IS_VCP_WEB. It makes the background transparent, and onDestroy posts a VCP result
     * when no payment was reported.
     */
    private boolean isVcpWeb;
    /**
     * Set to true by any of the five JavaScript payment callbacks. It stops onDestroy from posting
     * the fallback result with code 0.
     */
    private boolean paymentCompleted;
    /**
     * Written only by the page through openwebView. It gates the goHomeButton() path in
     * onBackPressed.
     */
    private boolean webViewOpened;
    /**
     * Created lazily on the first page start and reused for later loads. It is dismissed on page
     * finish and in onDestroy.
     */
    private Dialog loadingDialog;
    private ActWebViewBinding binding;
    /**
     * Filled asynchronously by initData. Until that fetch returns, it stays null and
     * getUserinfoTrackParam passes null on.
     */
    private OldUser currentUser;
    /**
     * Kept so that showUser can update the balance of the dialog that is currently showing.
     */
    private NoMoneyForCallDialog<OldMatchUser> noMoneyDialog;

    /**
     * The single pending file-chooser request from the page. It is answered and cleared in
     * onActivityResult, or answered with null when a newer request replaces it.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            NBSWebChromeClient.initJSMonitor(webView, i);
            super.onProgressChanged(webView, i);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            logger38.debug("onShowFileChooser：()");
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = valueCallback;
            ActivityUtil.startGalleryPicker(WebViewActivity.this);
            return true;
        }
    };

    /**
     * The right button closes the screen outright. The left button goes through onBackPressed, so
     * it follows the same festival and history rules as the hardware Back key.
     */
    CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onRightClick() {
            WebViewActivity.this.finish();
        }

        @Override
        public void onLeftClick() {
            onBackPressed();
        }
    };

    /**
     * Steps back through the WebView history while there is any, and only then lets the activity
     * close. It calls super.onBackPressed rather than onBackPressed, because the override calls
     * this method and the two would otherwise recurse forever.
     */
    private void navigateBack() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Must run before super.onCreate, because setTheme only affects windows and views created
     * after it. Missing extras leave every flag false and the style Normal, which then applies
     * AppTheme.
     */
    private void readIntentFlags() {
        if (getIntent().getExtras() != null) {
            isFestivalWeb = getIntent().getExtras().getBoolean("IS_FESTIVAL_WEB", false);
            isNewFestival = getIntent().getExtras().getBoolean("IS_NEW_FESTIVAL", false);
            isVcpWeb = getIntent().getExtras().getBoolean("IS_VCP_WEB", false);
            if (getIntent().getExtras().getSerializable("style") instanceof Style) {
                style = (Style) getIntent().getExtras().getSerializable("style");
            }
        }
        // Only plain pages get AppTheme. Festival, new-festival, VCP and Trans pages keep the
        // theme declared for the activity.
        if (!isFestivalWeb && !isNewFestival && style != Style.Trans && !isVcpWeb) {
            setTheme(com.ironsource.sdk.mediation.R.style.AppTheme);
        }
    }

    /**
     * The title bar and the line under it are revealed only when TITLE_TEXT is non-empty;
     * otherwise they keep their layout visibility. The page URL comes from LOAD_URL, and the
     * current user is fetched in the background for later tracking calls.
     */
    private void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("TITLE_TEXT"))) {
            binding.webViewLayout.setTitleText(getIntent().getStringExtra("TITLE_TEXT"));
            binding.webViewLayout.setVisibility(View.VISIBLE);
            binding.underLayout.setVisibility(View.VISIBLE);
        }
        String url = getIntent().getStringExtra("LOAD_URL");
        logger38.debug("initData url:{}", url);
        // The instanceof branch routes loading through NBSWebLoadInstrument so the instrumentation
        // can observe it; the else branch is a plain loadUrl.
        if (binding.webView instanceof WebView) {
            NBSWebLoadInstrument.loadUrl(binding.webView, url);
        } else {
            binding.webView.loadUrl(url);
        }

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    /**
     * Must run before initData loads the URL, so that JavaScript, DOM storage, the nativeClient
     * bridge and the URL interception are already in place for the first page.
     */
    private void setupWebView() {
        WebView.setWebContentsDebuggingEnabled(false);
        // The argument is a percentage, so the page starts at 25% scale. With wide viewport and
        // overview mode enabled, the page can then fit itself to the screen width.
        binding.webView.setInitialScale(25);
        // isNewFestival is not part of this check, so new-festival pages keep an opaque background
        // unless they are also Trans or festival pages.
        if (isFestivalWeb || style == Style.Trans || isVcpWeb) {
            binding.webView.setBackgroundColor(Color.TRANSPARENT);
            // The drawable is mutated first, so that setting alpha to 0 changes only this view's
            // background and not a drawable shared with other views.
            binding.webView.getBackground().mutate().setAlpha(0);
            binding.llWebViewLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Every @JavascriptInterface method of WebAppInterface becomes callable from the page as
        // nativeClient.<method>.
        binding.webView.addJavascriptInterface(new WebAppInterface(), "nativeClient");
        NBSWebViewClient webViewClient = new NBSWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                logger38.debug("onPageFinished：{}", url);
                super.onPageFinished(view, url);
                // Page callbacks can arrive after the activity has been torn down; the check keeps
                // the dialog code from touching a dead window.
                if (ActivityUtil.isActivityUnavailable(WebViewActivity.this)) {
                    return;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                logger38.debug("onPageStarted：{}", url);
                super.onPageStarted(view, url, favicon);
                if (ActivityUtil.isActivityUnavailable(WebViewActivity.this)) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils.getInstance().createLoadingDialog(WebViewActivity.this);
                }
                if (loadingDialog != null && !loadingDialog.isShowing() && !isFestivalWeb) {
                    loadingDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logger38.debug("shouldOverrideUrlLoading：{}", url);
                // Turns the mailto link into an ACTION_SEND intent with the address, subject, cc
                // and body filled in, then reloads the current page.
                if (url.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(url);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                    i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                    i.putExtra(Intent.EXTRA_CC, mt.getCc());
                    i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                    startActivity(i);
                    view.reload();
                    return true;
                } else if (url.startsWith("holla://instagram-login")) {
                    // Hands the full callback URL back to the caller as the result data and
                    // closes, so the caller can read the login parameters from the Uri.
                    WebViewActivity.this.setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse(url)));
                    WebViewActivity.this.finish();
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebViewActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        ActivityUtil.openUrlExternal(WebViewActivity.this, "https://d.alipay.com");
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (url.startsWith("holla://")) {
                    openUrl(url);
                    return true;
                }
                return false;
            }
        };
        // The client is installed through NBSWebLoadInstrument when the view is a WebView, which
        // lets the instrumentation wrap page-load events.
        if (binding.webView instanceof WebView) {
            NBSWebLoadInstrument.setWebViewClient(binding.webView, webViewClient);
        } else {
            binding.webView.setWebViewClient(webViewClient);
        }

        binding.webView.setWebChromeClient(chromeClient);
    }

    /**
     * Posted from onDestroy when a festival page closes without a payment callback. It reports
     * code 124 with result 0 and no data to BuyProductHelper.
     */
    private static void postFestivalResult() {
        BuyProductHelper.getInstance().onFestivalResult(new FestivalResultEvent(124, 0, null));
    }

    /**
     * The VCP counterpart of postFestivalResult: code 126 with result 0 and no data, sent to
     * SubscribeVCPHelper.
     */
    private static void postVcpResult() {
        SubscribeVCPHelper.getInstance().handleActivityResult(new FestivalResultEvent(126, 0, null));
    }

    class WebAppInterface {
        /**
         * Last value the page sent through setGemCount. paySuccess and purchaseSuccess forward it
         * as CONFIG_DATA only when it is non-empty.
         */
        String configData;

        private WebAppInterface() {
        }

        @JavascriptInterface
        public void noticeEventReward(String type, String createAt) {
            logger38.debug("noticeEventReward type = {},createAt = {}", type, createAt);
            refreshUserInfo();
            TicketType ticketType = GsonConverter.fromJson(type, TicketType.class);
            if (ticketType != null) {
                if (StringUtil.isLong(createAt)) {
                    long time = Long.parseLong(createAt);
                    if(time > 0) {
                        SharedPrefUtils.getInstance().putLong(ticketType.getLastPopupkey(), Long.parseLong(createAt) * 1000);
                    }
                }
                BackpackDataHelper.INSTANCE.refresh(ticketType);
            }

        }

        @JavascriptInterface
        public void PcCall(String id) {
            if (DoubleClickUtil.isDoubleClick() || presenter == null) return;
            if (StringUtil.isLong(id)) {
                presenter.fetchOtherUser(Long.valueOf(id));
            }
        }

        @JavascriptInterface
        public void closeBrower() {
            logger38.debug("closeBrower");
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void newVersion(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            ActivityUtil.startFestivalWebView(WebViewActivity.this, url);
        }

        @JavascriptInterface
        public int getAppId() {
            return 0;
        }

        @JavascriptInterface
        public void googlePurchase() {
            logger38.debug("googlePurchase");
            paymentCompleted = true;
            Intent intent = new Intent();
            intent.putExtra("CONFIG_STATE", 10000);
            ThreadExecutor.post(() -> postVcpPurchaseResult(intent));
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void paySuccess() {
            logger38.debug("paySuccess");
            paymentCompleted = true;
            Intent intent = new Intent();
            intent.putExtra("CONFIG_STATE", 10001);
            if(!TextUtils.isEmpty(configData)) {
                intent.putExtra("CONFIG_DATA", configData);
            }
            ThreadExecutor.post(() -> postPaySuccessResult(intent));
        }

        @JavascriptInterface
        public void purchaseSuccess() {
            logger38.debug("purchaseSuccess");
            paymentCompleted = true;
            Intent intent = new Intent();
            intent.putExtra("CONFIG_STATE", 10001);
            if(!TextUtils.isEmpty(configData)) {
                intent.putExtra("CONFIG_DATA", configData);
            }
            ThreadExecutor.post(() -> postPurchaseSuccessResult(intent));
        }

        @JavascriptInterface
        public void googlePay() {
            logger38.debug("googlePay");
            paymentCompleted = true;
            Intent intent = new Intent();
            intent.putExtra("CONFIG_STATE", 10000);
            intent.putExtra("COMBINE_EXTRA", "GOOGLE_ONLY");
            ThreadExecutor.post(() -> postGooglePayResult(intent));
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void hmsPay() {
            logger38.debug("hmsPay");
            paymentCompleted = true;
            Intent intent = new Intent();
            intent.putExtra("CONFIG_STATE", 10000);
            intent.putExtra("COMBINE_EXTRA", "EXTRA_ONLY");
            ThreadExecutor.post(() -> postHmsPayResult(intent));
            WebViewActivity.this.finish();
        }

        private static void postVcpPurchaseResult(Intent intent) {
            SubscribeVCPHelper.getInstance().handleActivityResult(new FestivalResultEvent(126, Activity.RESULT_OK, intent));
        }

        private static void postPaySuccessResult(Intent intent) {
            BuyProductHelper.getInstance().onFestivalResult(new FestivalResultEvent(124, Activity.RESULT_OK, intent));
        }

        private static void postPurchaseSuccessResult(Intent intent) {
            SubscribeVCPHelper.getInstance().handleActivityResult(new FestivalResultEvent(126, Activity.RESULT_OK, intent));
        }

        private static void postGooglePayResult(Intent intent) {
            BuyProductHelper.getInstance().onFestivalResult(new FestivalResultEvent(124, Activity.RESULT_OK, intent));
        }

        private static void postHmsPayResult(Intent intent) {
            BuyProductHelper.getInstance().onFestivalResult(new FestivalResultEvent(124, Activity.RESULT_OK, intent));
        }

        @JavascriptInterface
        public void verifyNativeGender() {
            if (DoubleClickUtil.isDoubleClick()) return;
            if (ActivityUtil.isActivityUnavailable(WebViewActivity.this)) return;
            ActivityUtil.startActivityIfAlive(WebViewActivity.this, SyncGenderActivity.class);
            overridePendingTransition(2130772024, 2130772027);
        }

        @JavascriptInterface
        public void verifyNativeAge() {
            if (DoubleClickUtil.isDoubleClick()) return;
            if (ActivityUtil.isActivityUnavailable(WebViewActivity.this)) return;

            ActivityUtil.startActivityIfAlive(WebViewActivity.this, SyncAgeActivity.class);
            overridePendingTransition(2130772024, 2130772027);
        }

        @JavascriptInterface
        public void refreshUserInfo() {
            CurrentUserHelper.getInstance().refresh();
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {

                }
            });
        }

        @JavascriptInterface
        public String getUserinfoTrackParam() {
            String params = GsonConverter.toJson(RangersAppLogUtil.getInstance().getUserParams(currentUser));
            logger38.debug("getUserinfoTrackParam:{}", params);
            return params;
        }

        @JavascriptInterface
        public void goBack() {
            ThreadExecutor.runOnUiThread(WebViewActivity.this::navigateBack);
        }

        @JavascriptInterface
        public void goTarget(String targetUlr) {
            openUrl(targetUlr);
        }

        @JavascriptInterface
        public void openwebView(boolean data) {
            logger38.debug("openwebView :{}", data);
            webViewOpened = data;
        }

        @JavascriptInterface
        public void setGemCount(String data) {
            logger38.debug("setGemCount：data = {} ", data);
            this.configData = data;
        }

        @JavascriptInterface
        public void enableBackground(boolean enable) {
            logger38.debug("enableBackground:enable = {}",enable);
            ThreadExecutor.runOnUiThread(() -> binding.llWebViewLayout.setBackgroundColor(enable ? Color.WHITE : Color.TRANSPARENT));
        }

        @JavascriptInterface
        public void launchNativeBrowser(String _targetUrl) {
            logger38.debug("launchNativeBrowser:_targetUrl = {}",_targetUrl);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_targetUrl));
                startActivity(intent);
            } catch (Exception e) {
                logger38.error("open external error: url = {}", _targetUrl, e);
                ToastUtils.showToast("launch failed");
            }
        }

        @JavascriptInterface
        public void launchNativeStore(String actionId) {
            logger38.debug("launchNativeStore:actiId = {}",actionId);
            // The action id is prefixed with "H5_callback_", so "7" enters the store with source
            // "H5_callback_7".
            ActivityUtil.startStoreActivity(WebViewActivity.this, "H5_callback_" + actionId, StoreTip.common, true);
        }

        @JavascriptInterface
        public void launchNativeShare(final String _text, final String _linkType, final String _pageData) {
            logger38.debug("launchNativeShare:text = {},link_type = {},page_data = {}",_text,_linkType,_pageData);
            ThreadExecutor.runOnUiThread(() -> requestShareLinks(_linkType, _pageData, _text));
        }

        @JavascriptInterface
        public void launchGoogleBuy(String productId, String dollarPrice, String placementId) {
            logger38.debug("launchGoogleBuy: productId = {},dollarPrice = {}",productId,dollarPrice);
            PurchaseHelper.getInstance().queryProductDetails(false, new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
                @Override
                public void onFetched(List<ProductDetailsWrapper> object) {
                    if (object.isEmpty()) {
                        return;
                    }
                    if (ActivityUtil.isActivityUnavailable(WebViewActivity.this)) return;
                    BasicProduct product = new BasicProduct(productId, dollarPrice, object.get(0));
                    PurchaseHelper.getInstance().buyProduct(WebViewActivity.this,
                            new PayInfo(product, "H5_callback_" + placementId), new BaseSetObjectCallback.SimpleCallback<>());
                }

                @Override
                public void onError(String error) {
                    logger38.error("launchGoogleBuy -> queryDetails :error"+error);
                }
            }, productId);
        }

        @JavascriptInterface
        public void loadGooglePrice(String[] productIds) {
            logger38.debug("loadGooglePrice : productIds = {}",
                    Arrays.toString(productIds));

            PurchaseHelper.getInstance().queryProductDetails(false, new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
                @Override
                public void onFetched(List<ProductDetailsWrapper> object) {
                    Map<String, String> stringMap = new HashMap<>();
                    for (ProductDetailsWrapper detailsWrapper : object) {
                        stringMap.put(detailsWrapper.getProductId(), detailsWrapper.getPrice());
                    }
                    sendGooglePriceToWeb(GsonConverter.toJson(stringMap));
                }

                @Override
                public void onError(String error) {
                    sendGooglePriceToWeb(null);
                }
            }, productIds);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        NBSGestureInstrument.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the progress dialog, asks the server for share links keyed by link type and page data,
     * then opens AppShareDialog with the text and the link map. Both callbacks return early when
     * the activity is finishing. A response that is not successful or a failure only dismisses the
     * dialog, with no message.
     */
    private void requestShareLinks(String _linkType, String _pageData, final String _shareText) {
        if (isFinishing()) {
            return;
        }
        showDialog();
        EventShareLInksReq req = new EventShareLInksReq(CurrentUserHelper.getInstance().getCurrentUserToken(), _linkType, _pageData);
        ApiEndpointClient.getApiService().getEventShareLinks(req).enqueue(new Callback<HttpResponse<ShareLinksResp>>() {

            @Override
            public void onResponse(Call<HttpResponse<ShareLinksResp>> call, Response<HttpResponse<ShareLinksResp>> response) {
                if (isFinishing()) return;
                dismissDialog();
                if (HttpRequestUtil.isSuccessful(response)) {
                    Map<String, String> linkMap = response.body().getData().getLinkMap();
                    ShareIntent shareIntent = new ShareIntent(_shareText, linkMap);
                    AppShareDialog.Companion.newInstance(shareIntent).show(getSupportFragmentManager(), AppShareDialog.class.getSimpleName());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ShareLinksResp>> call, Throwable t) {
                if (isFinishing()) return;
                dismissDialog();
            }
        });
    }

    @Override
    public void showUser(final OldUser user) {
        if (noMoneyDialog != null && noMoneyDialog.isShowing()) {
            noMoneyDialog.updateBalance(user.getMoney());
        }
    }

    @Override
    public void showMatchUser(final OldMatchUser matchUser, int coinType) {
        noMoneyDialog = new NoMoneyForCallDialog<>();
        noMoneyDialog.setListener(new NoMoneyForCallDialog.Listener() {
            @Override
            public void onConfirmed(NoMoneyForCallDialog.FeeProvider feeProvider, boolean success) {
                if (success) {
                    matchUser.setVideoCallSource("ranking");
                    ActivityUtil.startVideoCallForMatch(WebViewActivity.this, matchUser, null);
                } else if (feeProvider != null) {
                    ActivityUtil.startStoreOrFestival(WebViewActivity.this, AppConstant.EnterSource.pc_popup,
                            coinType, feeProvider.getPrivateCallFee(), "", StoreTip.common);
                }
            }

            @Override
            public void onCancelled() {

            }
        });
        noMoneyDialog.setFeeProvider(matchUser, coinType);
        noMoneyDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            if (fileChooserCallback == null) return;
            Uri uri = (data != null && resultCode == Activity.RESULT_OK) ? data.getData() : null;
            if (uri != null) {
                fileChooserCallback.onReceiveValue(new Uri[]{uri});
            } else {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = null;
        }
    }

    @Override
    public boolean canShowBackpackPop(@Nullable CombinedConversationWrapper wrapper) {
        return wrapper != null;
    }

    @Override
    public void onBackPressed() {
        if (isNewFestival && binding.webView != null && webViewOpened) {
            binding.webView.evaluateJavascript("goHomeButton();", null);
            return;
        }

        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        readIntentFlags();
        super.onCreate(savedInstanceState);
        binding = ActWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webViewLayout.setOnNavigationListener(navigationListener);

        presenter = new WebViewPresenter(this, this);
        setupWebView();
        initData();
        presenter.onCreate();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        navigationListener = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isFestivalWeb && !paymentCompleted) {
            ThreadExecutor.post(WebViewActivity::postFestivalResult);
        }
        if (isVcpWeb && !paymentCompleted) {
            ThreadExecutor.post(WebViewActivity::postVcpResult);
        }

        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {

        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();
        if (binding != null) {
            binding.webView.evaluateJavascript("onNativeResume();", null);
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();
        presenter.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);

        if (presenter != null) presenter.onStop();
        super.onStop();
    }

    private void notifyGooglePriceLoaded(String mapToString) {
        // Pushes the price JSON into the page by loading a javascript: URL that calls
        // onGooglePriceLoaded with the value wrapped in single quotes.
        if (binding != null) {
            String scriptCall = "javascript:onGooglePriceLoaded('"+mapToString+"')";
            if (binding.webView instanceof WebView) {
                NBSWebLoadInstrument.loadUrl(binding.webView, scriptCall);
            } else {
                binding.webView.loadUrl(scriptCall);
            }
        }
    }

    private void sendGooglePriceToWeb(String mapToString) {
        // Called from the billing callbacks, which may run off the main thread, so the WebView
        // call is moved onto the UI thread.
        logger38.debug("onGooglePriceLoaded: mapToString = {}",mapToString);
        ThreadExecutor.runOnUiThread(() -> notifyGooglePriceLoaded(mapToString));
    }
}
