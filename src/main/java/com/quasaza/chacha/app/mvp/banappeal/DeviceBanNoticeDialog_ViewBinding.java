/*
 * Binds the device-ban notice dialog's title, confirm button and cancel text into its fields, and
 * sends taps on the last two to onConfirmClick and onCancelClick. It uses ButterKnife debouncing
 * listeners, which drop a click that arrives before the previous one has been handled. The confirm
 * and cancel views are also kept here so that unbind can detach their listeners after nulling the
 * dialog's fields.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public class DeviceBanNoticeDialog_ViewBinding implements Unbinder {
  private DeviceBanNoticeDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public DeviceBanNoticeDialog_ViewBinding(final DeviceBanNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", DefaultBtnTextView.class);
    // Kept apart from target.mConfirm because unbind nulls that dialog field before it detaches
    // this view's listener.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onCancelClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBanNoticeDialog target = this.target;
    // Thrown on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mConfirm = null;
    target.mCancel = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
