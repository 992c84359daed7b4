/*
 * Binds WebViewActivity's title bar, web view, line view and room banner from the inflated layout
 * by id, and clears those fields again on unbind. The constructor must run after the activity's
 * layout is set, because every lookup here is required and throws when the id or type does not
 * match.
 */
package com.quasaza.chacha.app.mvp.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity webViewActivity, View view) {
    this.target = webViewActivity;
    webViewActivity.mTitleView = Utils.findRequiredViewAsType(view, R.id.webview_title, "field 'mTitleView'", CustomTitleView.class);
    webViewActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", WebView.class);
    webViewActivity.mLineView = Utils.findRequiredView(view, R.id.line_view, "field 'mLineView'");
    webViewActivity.mRoomView = Utils.findRequiredView(view, R.id.banner_room, "field 'mRoomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity webViewActivity = this.target;
    if (webViewActivity == null) {
      // Reached by a second unbind, since the first one nulls target before clearing the view
      // fields.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    webViewActivity.mTitleView = null;
    webViewActivity.mWebView = null;
    webViewActivity.mLineView = null;
    webViewActivity.mRoomView = null;
  }
}
