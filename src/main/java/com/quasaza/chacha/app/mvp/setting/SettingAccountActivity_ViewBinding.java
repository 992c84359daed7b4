/*
 * Binds SettingAccountActivity: its title view and the login-method text go into the activity's
 * fields. One further view, which the activity does not keep, forwards clicks to onDeleteAccount.
 * unbind reverses both steps once.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class SettingAccountActivity_ViewBinding implements Unbinder {
  private SettingAccountActivity target;

  /**
   * The only reference to the clicked view, needed so unbind can remove its listener.
   */
  private View deleteAccountView;

  @UiThread
  public SettingAccountActivity_ViewBinding(SettingAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362075, "field 'mTitleView'", CustomTitleView.class);
    target.mTvLoginMethod = Utils.findRequiredViewAsType(source, 2131363867, "field 'mTvLoginMethod'", TextView.class);
    view = Utils.findRequiredView(source, 2131363149, "method 'onDeleteAccount'");
    deleteAccountView = view;
    // Quick repeated taps are debounced, so one double tap does not call onDeleteAccount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAccountActivity target = this.target;
    // A second unbind throws here before touching deleteAccountView, which the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvLoginMethod = null;

    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
