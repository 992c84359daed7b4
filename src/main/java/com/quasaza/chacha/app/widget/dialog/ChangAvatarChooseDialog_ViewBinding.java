/*
 * Attaches debounced click listeners to the change-photo, add-photo and cancel buttons of a
 * ChangAvatarChooseDialog, calling onChooseChange, onChooseAdd or onCancelClick with no argument,
 * and stores no views in the dialog. unbind removes all three listeners and throws if called
 * twice.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ChangAvatarChooseDialog_ViewBinding implements Unbinder {
  private ChangAvatarChooseDialog target;

  private View changeView;

  private View addView;

  private View cancelView;

  @UiThread
  public ChangAvatarChooseDialog_ViewBinding(final ChangAvatarChooseDialog target, View source) {
    this.target = target;

    // Since the dialog has no fields for these buttons, the views are kept only in this binding's
    // own fields for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_photo, "method 'onChooseChange'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "method 'onChooseAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Here the field itself is checked and nulled without a local copy, which is enough because no
    // dialog fields need clearing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    changeView.setOnClickListener(null);
    changeView = null;
    addView.setOnClickListener(null);
    addView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
