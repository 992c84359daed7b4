/*
 * Connects the cancel and settings views of the permission dialog to its click methods, and
 * disconnects them later. The constructor finds each required view in source, keeps it in a field
 * and attaches a debouncing listener. unbind removes those listeners and clears the references,
 * and it may run only once.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class AgoraPermissionSettingDialog_ViewBinding implements Unbinder {
  private AgoraPermissionSettingDialog target;

  private View cancelView;

  private View settingView;

  public AgoraPermissionSettingDialog_ViewBinding(AgoraPermissionSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_discover_permission_show_request_cancel, "method 'onCancelClick'");
    cancelView = view;
    // The anonymous listener captures the constructor parameter target, not the field, so only
    // removing the listener in unbind lets go of the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discover_permission_show_request_setting, "method 'onConfirmClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
