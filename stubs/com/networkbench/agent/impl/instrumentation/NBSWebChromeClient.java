// Stand-in for the Tingyun APM agent (com.networkbench): its WebChromeClient base; no JS monitor is injected here.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NBSWebChromeClient extends WebChromeClient {
    public static void initJSMonitor(WebView webView, int progress) {
    }
}
