/*
 * Binds BuyUnlimitedMatchSuccessDialog's mDes text view and routes clicks on one view to
 * onConfirmClick, undoing both in unbind.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyUnlimitedMatchSuccessDialog_ViewBinding implements Unbinder {
  private BuyUnlimitedMatchSuccessDialog target;

  private View view;

  @UiThread
  public BuyUnlimitedMatchSuccessDialog_ViewBinding(BuyUnlimitedMatchSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // Must be present under source and be a TextView, or binding fails.
    target.mDes = Utils.findRequiredViewAsType(source, 2131363534, "field 'mDes'", TextView.class);
    view = Utils.findRequiredView(source, 2131363533, "method 'onConfirmClick'");
    // Stored in the field so unbind can detach the listener.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyUnlimitedMatchSuccessDialog target = this.target;
    // A repeated unbind throws here instead of dereferencing the nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDes = null;

    view.setOnClickListener(null);
    view = null;
  }
}
