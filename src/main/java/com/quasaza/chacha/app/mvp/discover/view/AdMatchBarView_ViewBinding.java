/*
 * Finds two required views in the source layout by numeric id and routes their clicks, through
 * debouncing listeners, to AdMatchBarView.onRootClick and onCloseClick. unbind detaches both
 * listeners and drops the references, and it may run only once: a second call finds target null
 * and throws.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdMatchBarView_ViewBinding implements Unbinder {
  private AdMatchBarView target;

  private View rootView;

  private View closeView;

  @UiThread
  public AdMatchBarView_ViewBinding(final AdMatchBarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, 2131362741, "method 'onRootClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362449, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootView.setOnClickListener(null);
    rootView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
