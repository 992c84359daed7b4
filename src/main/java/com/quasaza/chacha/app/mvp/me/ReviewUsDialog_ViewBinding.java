/*
 * Connects ReviewUsDialog's fields to views under a root and routes four debounced clicks (submit,
 * cancel, confirm and the tv_content text) to the dialog's handlers. The four clickable views are
 * kept here so unbind, which may run once, can clear their listeners after nulling the dialog's
 * fields.
 */
package com.quasaza.chacha.app.mvp.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ReviewUsDialog_ViewBinding implements Unbinder {
  private ReviewUsDialog target;

  private View submitView;

  private View cancelButton;

  private View confirmView;

  private View complainView;

  @UiThread
  public ReviewUsDialog_ViewBinding(final ReviewUsDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // tv_submit is both the mSubmit field and the onSubmitClick trigger, so it is found once and
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onSubmitClick'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    // mGoodView and mComplain are plain Views with no listener. The complain handler is attached
    // to tv_content, not to mComplain.
    target.mGoodView = Utils.findRequiredView(source, R.id.good_view, "field 'mGoodView'");
    target.mComplain = Utils.findRequiredView(source, R.id.complain, "field 'mComplain'");
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'mInputView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    // onComplain runs when tv_content is clicked, and renaming that id in the layout makes this
    // lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_content, "method 'onComplain'");
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComplain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewUsDialog target = this.target;
    // Calling unbind twice throws here rather than failing on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mSubmit = null;
    target.mGoodView = null;
    target.mComplain = null;
    target.mInputView = null;

    // Detaching the listeners stops clicks on views still on screen from reaching the unbound
    // dialog.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    complainView.setOnClickListener(null);
    complainView = null;
  }
}
