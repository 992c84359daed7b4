/*
 * Wires a FirstPolicyDialog to its layout: the constructor finds the description text, agree icon
 * and confirm button inside source, stores them in the dialog's fields, and sends taps on the
 * confirm button and the policy row to onConfirmClick and onAgreeClick. The two clicked views are
 * also kept here so unbind can detach their listeners after clearing the dialog's fields. The
 * constructor runs on the UI thread, and unbind may be called only once.
 */
package com.quasaza.chacha.app.mvp.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public class FirstPolicyDialog_ViewBinding implements Unbinder {
  private FirstPolicyDialog target;

  private View confirmView;

  private View agreeView;

  @UiThread
  public FirstPolicyDialog_ViewBinding(FirstPolicyDialog target, View source) {
    this.target = target;

    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
    target.mAgreeView = Utils.findRequiredViewAsType(source, R.id.agree_iv, "field 'mAgreeView'", ImageView.class);
    View view;
    // The confirm view is looked up once and then cast. A missing id, or a view that is not a
    // DefaultBtnTextView, throws with the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmView' and method 'onConfirmClick'");
    target.mConfirmView = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmView'", DefaultBtnTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_policy, "method 'onAgreeClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPolicyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDes = null;
    target.mAgreeView = null;
    target.mConfirmView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
