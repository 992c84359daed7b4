/*
 * Connects a DiscoverHollaweenDialog to its layout: it finds the WebView into the dialog's field
 * and gives the help and close icons debounced click listeners that call onHelpClick and
 * onCloseClick. unbind clears the dialog's field and both listeners, and it can run only once; a
 * second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverHollaweenDialog_ViewBinding implements Unbinder {
  private DiscoverHollaweenDialog target;

  /**
   * Kept only so that unbind can detach the listener.
   */
  private View viewHelp;

  private View viewClose;

  public DiscoverHollaweenDialog_ViewBinding(final DiscoverHollaweenDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the inflated layout.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_dialog_discover_webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_discover_hollaween_help, "method 'onHelpClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_discover_hollaween_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be nulled first, which marks the binding as cleared before
    // anything else is released.
    DiscoverHollaweenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
