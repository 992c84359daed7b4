/*
 * Connects the dialog's cancel and confirm views to onCancelClick and onConfirmBtnClicked, after
 * the base binding has bound the shared views. Each view gets a DebouncingOnClickListener, which
 * ignores a repeat tap that arrives before the previous one has been handled.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class UnlockDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
  private UnlockDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public UnlockDialog_ViewBinding(final UnlockDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks this view; the string names the bound method for
    // that error.
    View cancelCasted = Utils.findRequiredView(source, 2131363313, "method 'onCancelClick'");
    cancelView = cancelCasted;
    cancelCasted.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClick();
      }
    });
    View confirmCasted = Utils.findRequiredView(source, 2131363314, "method 'onConfirmBtnClicked'");
    confirmView = confirmCasted;
    confirmCasted.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmBtnClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. The listeners are removed and the fields cleared before the base
    // unbind runs.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
