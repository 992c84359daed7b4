/*
 * Binds AppNotificationDialog's pager, tab layout and confirm text view, and routes confirm clicks
 * to onConfirmButtonClick; unbind clears the three fields and the click listener.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class AppNotificationDialog_ViewBinding implements Unbinder {
  private AppNotificationDialog target;

  private View view;

  @UiThread
  public AppNotificationDialog_ViewBinding(AppNotificationDialog target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, 2131364285, "field 'mViewPager'", ViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, 2131363401, "field 'mTab'", TabLayout.class);
    // One view serves both as the mConfirmView field and as the click source; castView checks that
    // it is a TextView.
    view = Utils.findRequiredView(source, 2131363578, "field 'mConfirmView' and method 'onConfirmButtonClick'");
    target.mConfirmView = Utils.castView(view, 2131363578, "field 'mConfirmView'", TextView.class);
    // Stored in the field because the local view shadows it and unbind needs it to detach the
    // listener.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppNotificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than dereference the nulled view.
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
    target.mConfirmView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
