/*
 * A current-user callback that opens a web page on the current activity, adding the user's token,
 * the device language and any extra pairs. Its creator sets url, params and style before handing
 * it to a user fetch.
 */
package com.quasaza.chacha.app.util;

import android.app.Activity;
import android.net.Uri;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;

import kotlin.Pair;

class OpenWebViewWithTokenCallback extends GetCurrentUser.SimpleCallback {
    String url;
    Pair[] params;
    WebViewActivity.Style style;

    @Override
    public void onFetched(OldUser user) {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (activity == null || ActivityUtil.isActivityUnavailable(activity)) return;

        String realUrl = url + "?token=" + Uri.encode(user.getToken()) + "&lang=" + Uri.encode(DeviceUtil.getBaseLanguage());
        if (params != null && params.length > 0) {
            StringBuilder sb = new StringBuilder(realUrl);
            for (Pair pair : params) {
                sb.append("&").append(Uri.encode((String) pair.getFirst())).append("=").append(Uri.encode((String) pair.getSecond()));
            }
            realUrl = sb.toString();
        }
        ActivityUtil.startWebViewActivity(activity, realUrl, "", style);
    }
}
