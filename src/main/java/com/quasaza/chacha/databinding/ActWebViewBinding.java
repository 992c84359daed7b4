/*
 * Wraps a layout whose root is a LinearLayout containing a WebView, a CustomTitleView and one
 * plain View, and exposes them as typed fields. inflate creates the tree and bind resolves the
 * three child ids in order, reuses the root itself as llWebViewLayout, and throws with the name of
 * the first missing id.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias for the root, not a separate child; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llWebViewLayout;

  @NonNull
  public final View underLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final CustomTitleView webViewLayout;

  private ActWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWebViewLayout, @NonNull View underLayout, @NonNull WebView webView,
      @NonNull CustomTitleView webViewLayout) {
    this.rootView = rootView;
    this.llWebViewLayout = llWebViewLayout;
    this.underLayout = underLayout;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before a missing id could be reported.
      LinearLayout llWebViewLayout = (LinearLayout) rootView;

      id = 2131365286;
      View underLayout = ViewBindings.findChildViewById(rootView, id);
      if (underLayout == null) {
        break missingId;
      }

      id = 2131365307;
      // Only found here; nothing in this class touches the WebView's settings or loads content.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131365308;
      CustomTitleView webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new ActWebViewBinding((LinearLayout) rootView, llWebViewLayout, underLayout, webView,
          webViewLayout);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
