/*
 * ButterKnife binding for UnlimitedEndGuideDialog. The constructor looks up the required views in
 * the source view and assigns the dialog's view fields. It attaches debounced click listeners that
 * forward to onProductClick and onCloseClick, and wraps each call in instrumentation enter and
 * exit hooks. The clicked views are also kept here so that unbind can detach their listeners and
 * drop every reference back to the dialog.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UnlimitedEndGuideDialog_ViewBinding implements Unbinder {
  private UnlimitedEndGuideDialog target;

  /**
   * Same view as the dialog's mProductContent, kept separately so that unbind can still clear its
   * listener after the dialog field has been nulled.
   */
  private View productContentView;

  private View closeView;

  @UiThread
  public UnlimitedEndGuideDialog_ViewBinding(UnlimitedEndGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.product_container, "field 'mProductContent' and method 'onProductClick'");
    target.mProductContent = view;
    productContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onProductClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mProductDes = Utils.findRequiredViewAsType(source, R.id.product_des, "field 'mProductDes'", TextView.class);
    target.mGuideDes = Utils.findRequiredViewAsType(source, R.id.guide_des, "field 'mGuideDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCloseClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlimitedEndGuideDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductContent = null;
    target.mProductDes = null;
    target.mGuideDes = null;

    productContentView.setOnClickListener(null);
    productContentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
