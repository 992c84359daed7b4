/*
 * Binds the age-ban notice dialog's title, confirm button and cancel text into its fields with
 * ButterKnife, and sends taps on the last two to onConfirmClick and onCancelClick through
 * debouncing listeners. The constructor runs on the UI thread against an already inflated view
 * tree. unbind reverses it exactly once by nulling the fields and detaching both listeners.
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

public class AgeBanNoticeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the check for whether unbinding has already
   * happened.
   */
  private AgeBanNoticeDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public AgeBanNoticeDialog_ViewBinding(final AgeBanNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // If the confirm view is missing or is not a DefaultBtnTextView, ButterKnife throws
    // IllegalStateException quoting this description, so a layout mismatch fails at bind time
    // instead of later.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", DefaultBtnTextView.class);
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
    AgeBanNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mConfirm = null;
    target.mCancel = null;

    // Detaching the listeners releases the anonymous classes that capture the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
