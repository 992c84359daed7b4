/*
 * Connects DiscoverProfileGuideDialog's view fields and click handlers to the dialog's layout, and
 * undoes both in unbind. The constructor fills five fields from the source view and attaches
 * debounced click listeners that call onConfirmClick for mConfirmBtn and onCloseClick for
 * close_btn. Each call is wrapped in NBSActionInstrumentation enter and exit calls. unbind throws
 * if already cleared, then nulls the fields and detaches both listeners.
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

public class DiscoverProfileGuideDialog_ViewBinding implements Unbinder {
  private DiscoverProfileGuideDialog target;

  /**
   * Kept apart from target.mConfirmBtn so unbind can still detach the listener after the dialog's
   * field is nulled.
   */
  private View confirmView;

  /**
   * The close button has no field on the dialog, so this reference is the only way unbind can
   * reach it.
   */
  private View closeView;

  @UiThread
  public DiscoverProfileGuideDialog_ViewBinding(final DiscoverProfileGuideDialog target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    View view;
    // The description names both the field and the method, so a missing id produces an error that
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.mConfirmBtn, "field 'mConfirmBtn' and method 'onConfirmClick'");
    target.mConfirmBtn = view;
    confirmView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runs on the
    // main thread, so a burst of taps reaches onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mGuideAnim = Utils.findRequiredView(source, R.id.mGuideAnim, "field 'mGuideAnim'");
    target.mConfirmText = Utils.findRequiredViewAsType(source, R.id.mConfirmText, "field 'mConfirmText'", TextView.class);
    target.mGuideDes = Utils.findRequiredViewAsType(source, R.id.mGuideDes, "field 'mGuideDes'", TextView.class);
    // Looked up only to attach onCloseClick; no field is assigned.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClick'");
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
    DiscoverProfileGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mConfirmBtn = null;
    target.mGuideAnim = null;
    target.mConfirmText = null;
    target.mGuideDes = null;

    // Detaching the listeners stops the views from calling back into a dialog whose bindings are
    // gone.
    confirmView.setOnClickListener(null);
    confirmView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
