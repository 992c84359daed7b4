/*
 * Binding for UnlimitedMatchNoticeDialog that wires only the confirm button to onConfirmClick,
 * through a debounced listener wrapped in instrumentation hooks. No dialog fields are bound.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UnlimitedMatchNoticeDialog_ViewBinding implements Unbinder {
  private UnlimitedMatchNoticeDialog target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View confirmView;

  @UiThread
  public UnlimitedMatchNoticeDialog_ViewBinding(UnlimitedMatchNoticeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw. Detaching the confirm listener stops
    // later taps from reaching the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
