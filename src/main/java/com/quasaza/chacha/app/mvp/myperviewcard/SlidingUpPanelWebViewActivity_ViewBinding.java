/*
 * Fills SlidingUpPanelWebViewActivity's webView and mSlidingUpPanelLayout, and sends debounced
 * clicks on the content view to onContentClick with the clicked view. unbind nulls both fields and
 * detaches the listener. Only one unbind is allowed; a second call throws.
 */
package com.quasaza.chacha.app.mvp.myperviewcard;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SlidingUpPanelWebViewActivity_ViewBinding implements Unbinder {
  private SlidingUpPanelWebViewActivity target;

  private View contentView;

  @UiThread
  public SlidingUpPanelWebViewActivity_ViewBinding(final SlidingUpPanelWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // The target has no field for the content view, so contentView is the only handle unbind has
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.content, "method 'onContentClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SlidingUpPanelWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mSlidingUpPanelLayout = null;

    contentView.setOnClickListener(null);
    contentView = null;
  }
}
