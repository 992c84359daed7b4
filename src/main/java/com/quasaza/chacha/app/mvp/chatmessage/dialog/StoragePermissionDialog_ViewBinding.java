/*
 * Attaches click handling for a StoragePermissionDialog. The settings view and the close view
 * forward debounced clicks to onSettingClick and onCloseClick, and unbind removes both listeners.
 * No dialog fields are assigned, so the two views are held only here, for unbind.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class StoragePermissionDialog_ViewBinding implements Unbinder {
  private StoragePermissionDialog target;

  private View viewSetting;

  private View viewClose;

  @UiThread
  public StoragePermissionDialog_ViewBinding(final StoragePermissionDialog target, View source) {
    this.target = target;

    View view;
    // Throws if v_setting is missing from the layout, and the error message names the handler
    // method.
    view = Utils.findRequiredView(source, R.id.v_setting, "method 'onSettingClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoragePermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException rather than a
    // second pass over null views.
    this.target = null;

    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
