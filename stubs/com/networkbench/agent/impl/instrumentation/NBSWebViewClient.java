// Stand-in for the Tingyun APM agent (com.networkbench): its WebViewClient base; behaves as a plain WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
