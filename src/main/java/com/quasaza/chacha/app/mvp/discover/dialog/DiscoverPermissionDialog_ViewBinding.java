/*
 * Binds the permission dialog's image view and four click targets from an inflated layout and
 * clears them again on `unbind()`. The constructor looks up each view by id in `source`. Three
 * different views forward to the same permission handler, and a fourth, root view forwards to the
 * root handler. The private fields keep each clickable view so its listener can be removed, and
 * unbinding twice throws.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverPermissionDialog_ViewBinding implements Unbinder {
  private DiscoverPermissionDialog target;

  private View viewPermissionClick;

  private View viewPermissionClickSecond;

  private View viewPermissionClickThird;

  private View viewRoot;

  @UiThread
  public DiscoverPermissionDialog_ViewBinding(final DiscoverPermissionDialog target, View source) {
    this.target = target;

    View view;
    // The image view is stored on the dialog but gets no listener, so it has no private copy here.
    target.mImageView = Utils.findRequiredView(source, 2131362384, "field 'mImageView'");
    // This view and the next two all call `onPermissionClick`, and each still needs its own field
    // because each carries its own listener to detach.
    view = Utils.findRequiredView(source, 2131363681, "method 'onPermissionClick'");
    viewPermissionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363680, "method 'onPermissionClick'");
    viewPermissionClickSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363679, "method 'onPermissionClick'");
    viewPermissionClickThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionClick();
      }
    });
    // The root view forwards to `onRootClick`, which gives a tap outside the three permission
    // targets its own path.
    view = Utils.findRequiredView(source, 2131363164, "method 'onRootClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverPermissionDialog target = this.target;
    // Throws if bindings were already cleared, so each instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    // Removing the listeners drops each view's captured reference to the dialog before the private
    // fields are nulled.
    viewPermissionClick.setOnClickListener(null);
    viewPermissionClick = null;
    viewPermissionClickSecond.setOnClickListener(null);
    viewPermissionClickSecond = null;
    viewPermissionClickThird.setOnClickListener(null);
    viewPermissionClickThird = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
