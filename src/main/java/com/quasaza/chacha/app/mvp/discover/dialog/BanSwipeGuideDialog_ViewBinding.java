/*
 * Connects BanSwipeGuideDialog's fee description and three clickable views, routed to
 * onSwitchCardClick, onGenderClick and onCloseClick, and detaches them all in unbind.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BanSwipeGuideDialog_ViewBinding implements Unbinder {
  private BanSwipeGuideDialog target;

  private View view;

  private View view2;

  private View view3;

  @UiThread
  public BanSwipeGuideDialog_ViewBinding(final BanSwipeGuideDialog target, View source) {
    this.target = target;

    View view;
    target.mGenderDes = Utils.findRequiredViewAsType(source, 2131363514, "field 'mGenderDes'", TextView.class);
    // Clicks here are debounced by the listener and again by DoubleClickUtil inside the dialog's
    // handlers.
    view = Utils.findRequiredView(source, 2131363512, "method 'onSwitchCardClick'");
    // The three views go into view, view2 and view3 so unbind can reach each one.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCardClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363513, "method 'onGenderClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362296, "method 'onCloseClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BanSwipeGuideDialog target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGenderDes = null;

    // Removing each listener lets its view drop the reference to the dialog.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
