/*
 * Connects the confirm sheet's views and click handlers to the dialog, and undoes that connection
 * in unbind. The constructor looks up each required id under source and stores the view on the
 * target. The two clickable views are also kept in this class so that unbind can remove their
 * listeners. Each click goes through a debouncing listener to the dialog's own handler method.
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

public class BaseActionSheetConfirmDialog_ViewBinding implements Unbinder {
  private BaseActionSheetConfirmDialog target;

  private View aboveView;

  private View belowView;

  @UiThread
  public BaseActionSheetConfirmDialog_ViewBinding(BaseActionSheetConfirmDialog target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_base_center_intro_content, "field 'mContentView'", TextView.class);
    View view;
    // One lookup serves both the mAboveView field and the click handler, so the view is found
    // once, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_base_center_intro_above, "field 'mAboveView' and method 'onAboveClick'");
    target.mAboveView = Utils.castView(view, R.id.tv_base_center_intro_above, "field 'mAboveView'", TextView.class);
    aboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_center_intro_below, "field 'mBelowView' and method 'onBelowClick'");
    target.mBelowView = view;
    belowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActionSheetConfirmDialog target = this.target;
    // unbind clears target before anything else, so a second call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mAboveView = null;
    target.mBelowView = null;

    // Removing the listeners drops the anonymous classes, which hold the dialog captured from the
    // constructor.
    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;
  }
}
