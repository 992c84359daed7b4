/*
 * Connects EasterDailyDialog's three view fields and two click handlers to its layout, and removes
 * them in unbind. Confirm and close taps go through debounced listeners wrapped in
 * NBSActionInstrumentation calls, and call onConfirmClick and onCloseClick. unbind may run once:
 * it throws on a second call, then nulls the fields and detaches both listeners.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EasterDailyDialog_ViewBinding implements Unbinder {
  private EasterDailyDialog target;

  /**
   * Kept so unbind can detach the confirm listener after the dialog's mConfirmBtn has been nulled.
   */
  private View confirmView;

  /**
   * The close button has no dialog field, so only this reference lets unbind detach its listener.
   */
  private View closeView;

  @UiThread
  public EasterDailyDialog_ViewBinding(final EasterDailyDialog target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredView(source, R.id.mTitleBg, "field 'mTitleBg'");
    target.mTitleTime = Utils.findRequiredViewAsType(source, R.id.mTitleTime, "field 'mTitleTime'", TextView.class);
    View view;
    // The view id easter_confirm_btn fills the field mConfirmBtn; the description carries the
    // field name for the error message.
    view = Utils.findRequiredView(source, R.id.easter_confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClick'");
    target.mConfirmBtn = view;
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The close button is looked up only to attach onCloseClick.
    view = Utils.findRequiredView(source, R.id.easter_close_btn, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onCloseClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EasterDailyDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBg = null;
    target.mTitleTime = null;
    target.mConfirmBtn = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
