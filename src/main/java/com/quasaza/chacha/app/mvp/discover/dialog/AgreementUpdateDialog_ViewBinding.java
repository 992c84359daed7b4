/*
 * Wires AgreementUpdateDialog's terms text field and two views, one routed to onConfirmClicked and
 * one to onDisagreeClick, each receiving the clicked view; unbind undoes all of it.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgreementUpdateDialog_ViewBinding implements Unbinder {
  private AgreementUpdateDialog target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view;

  private View view2;

  @UiThread
  public AgreementUpdateDialog_ViewBinding(final AgreementUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tvTermsPolicy = Utils.findRequiredViewAsType(source, 2131364105, "field 'tvTermsPolicy'", TextView.class);
    view = Utils.findRequiredView(source, 2131363460, "method 'onConfirmClicked'");
    this.view = view;
    // The debouncing listener drops clicks that arrive before it resets, so a quick double tap
    // confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363459, "method 'onDisagreeClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisagreeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTermsPolicy = null;

    // Removing the listeners drops their reference to the dialog.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
