/*
 * Connects the two-option sheet's text views to its fields and its tap handlers, and removes them
 * again in unbind. Both views are found under source and cast to TextView. They are also kept in
 * this class so that unbind can detach their debouncing click listeners.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quasaza.chacha.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseActionSheetDialog_ViewBinding implements Unbinder {
  private BaseActionSheetDialog target;

  private View aboveView;

  private View belowView;

  @UiThread
  public BaseActionSheetDialog_ViewBinding(BaseActionSheetDialog target, View source) {
    this.target = target;

    View view;
    // Each text is both a field and a click target, so one lookup feeds the cast, the field saved
    // for unbind, and the listener.
    view = Utils.findRequiredView(source, R.id.tv_above, "field 'tvAbove' and method 'onAboveSelect'");
    target.tvAbove = Utils.castView(view, R.id.tv_above, "field 'tvAbove'", TextView.class);
    aboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_below, "field 'tvBelow' and method 'onBelowSelect'");
    target.tvBelow = Utils.castView(view, R.id.tv_below, "field 'tvBelow'", TextView.class);
    belowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActionSheetDialog target = this.target;
    // Nulling target first makes a repeat unbind fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbove = null;
    target.tvBelow = null;

    // Detaching the listeners releases the dialog that the anonymous click classes captured.
    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;
  }
}
