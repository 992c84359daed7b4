/*
 * Opens a web page either in the in-app WebViewActivity or through an external handler, after
 * building the final URL from the raw URL, extra query parameters, the user's token and the device
 * language. The builder-style setters only store state on the instance, and nothing happens until
 * open() reads that state. open() picks the target activity, chooses one of three URL strategies
 * (raw, fragment-string or parsed rebuild), and then starts the page. Only the parsed rebuild in
 * buildUrl fills in a missing display style, so in the other two paths the style passed to
 * WebViewActivity stays whatever was set, which may be null.
 */
package com.quasaza.chacha.app.mvp.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WebLauncher {
    private static final Logger logger = LoggerFactory.getLogger("WebLauncher");

    /**
     * Returns an unopened launcher for chaining, so open() must be called before anything is
     * shown.
     */
    public static WebLauncher create(@NonNull String url) {
        return new WebLauncher(url);
    }

    /**
     * One-shot launch from a given activity with a title, using the default URL handling and the
     * in-app web view.
     */
    public static void launchWithTitle(Activity activity, String rawUrl, String title) {
        new WebLauncher(rawUrl)
                .setTitle(title)
                .setActivity(activity)
                .open();
    }

    /**
     * With no activity set, open() falls back to the application's current activity.
     */
    public static void launch(String rawUrl) {
        new WebLauncher(rawUrl)
                .open();
    }

    private String url;
    private String title;
    /**
     * Extra query parameters that override same-named parameters already present in the URL. The
     * map is created lazily by putParam and stays null until then.
     */
    private HashMap<String, String> extraParams;
    private WebViewActivity.Style style;
    private boolean openExternal;
    private boolean keepRawUrl;
    private Activity activity;
    /**
     * Zero means a plain startActivity. A positive value makes open() start the page for a result.
     */
    private int requestCode;

    private WebLauncher(@NonNull String url) {
        this.url = url;
    }

    /**
     * The user's token goes only to a page on the app's own backend host, never to another site.
     */
    public static boolean isAppHost(Uri url) {
        String host = url.getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ApiEndpointClient.getInstance().apiBase).getHost());
    }

    public String buildUrl(@NonNull String originUrl, @Nullable HashMap<String, String> extraParams) {
        Uri url = Uri.parse(originUrl);
        HashMap<String, String> urlParams = new HashMap<>();
        Set<String> keys = url.getQueryParameterNames();
        if (keys != null) {
            for (String key : keys) {
                String value = url.getQueryParameter(key);
                urlParams.put(key, value);
            }
        }

        // An explicitly set style wins. Otherwise the URL's actdialog parameter decides: an
        // absent, empty or "fullScreen" value gives Normal, and anything else such as "half" gives
        // Trans.
        if (style == null) {
            if (TextUtils.isEmpty(urlParams.get("actdialog")) || "fullScreen".equals(urlParams.get("actdialog"))) {
                style = WebViewActivity.Style.Normal;
            } else {
                style = WebViewActivity.Style.Trans;
            }
        }

        if (extraParams != null) {
            urlParams.putAll(extraParams);
        }
        String token = CurrentUserHelper.getInstance().getCurrentUserToken();
        if (!TextUtils.isEmpty(token) && isAppHost(url)) {
            // on the app's own host, replaces any token already present in the url
            urlParams.put("token", token);
        }
        // Always overwrites any lang parameter the URL or the extras carried.
        urlParams.put("lang", DeviceUtil.getBaseLanguage());
        Uri.Builder urlBuilder = url
                .buildUpon()
                .clearQuery();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            // Empty keys or values are dropped instead of being written as "key=", so a null token
            // or language never reaches the URL.
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                urlBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return urlBuilder
                .build()
                .toString();
    }

    public WebLauncher setOpenExternal(boolean openExternal) {
        this.openExternal = openExternal;
        return this;
    }

    public WebLauncher setKeepRawUrl(boolean keepRawUrl) {
        this.keepRawUrl = keepRawUrl;
        return this;
    }

    /**
     * Silently does nothing when there is no usable activity or the URL is empty. An empty URL is
     * logged with a fresh exception so its stack trace is captured.
     */
    public void open() {
        Activity openActivity = activity != null ? activity : CCApplication.getInstance().getCurrentActivity();
        if (openActivity == null || ActivityUtil.isActivityUnavailable(openActivity)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            logger.error("empty rawUrl = {}", url, new IllegalArgumentException());
            return;
        }

        String finalUrl;
        // A raw URL goes out untouched: no token, no language, no extras and no style derived from
        // it.
        if (keepRawUrl) {
            finalUrl = url;
        } else if (url.contains("#")) {
            IllegalArgumentException ex = new IllegalArgumentException("contain # url: " + url);
            FirebaseCrashlytics.getInstance().recordException(ex);
            StringBuilder sb = new StringBuilder();
            sb.append(url).append("?");
            if (isAppHost(Uri.parse(url))) {
                sb.append("token=").append(Uri.encode(CurrentUserHelper.getInstance().getCurrentUserToken())).append("&");
            }
            sb.append("lang=").append(Uri.encode(DeviceUtil.getBaseLanguage()));
            if (extraParams != null) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    sb.append("&").append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue()));
                }
            }
            finalUrl = sb.toString();
        } else {
            finalUrl = buildUrl(url, extraParams);
        }

        // Any failure to hand the URL to an external app is caught, logged and shown as a toast,
        // so open() does not throw here.
        if (openExternal) {
            try {
                ActivityUtil.openUrlExternal(openActivity, finalUrl);
            } catch (Exception e) {
                logger.error("open external error: url = {}", finalUrl, e);
                ToastUtils.showToast("launch failed");
            }
        } else {
            Intent intent = new Intent(openActivity, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("LOAD_URL", finalUrl);
            bundle.putString("TITLE_TEXT", title);
            bundle.putSerializable("style", style);
            intent.putExtras(bundle);
            if (requestCode > 0) {
                openActivity.startActivityForResult(intent, requestCode);
            } else {
                openActivity.startActivity(intent);
            }
        }
    }

    public WebLauncher setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Putting the same key again replaces the earlier value.
     */
    public WebLauncher putParam(String key, String value) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put(key, value);
        return this;
    }

    public WebLauncher setTitle(String title) {
        this.title = title;
        return this;
    }
}
