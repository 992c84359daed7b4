/*
 * Binder for ProgressWithTextDialog. The constructor finds the text view and background in the
 * given source view and assigns them to the dialog's fields. unbind nulls those fields again and
 * can run only once.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProgressWithTextDialog_ViewBinding implements Unbinder {
  private ProgressWithTextDialog target;

  @UiThread
  public ProgressWithTextDialog_ViewBinding(ProgressWithTextDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, naming the field in its message.
    target.mDialogText = Utils.findRequiredViewAsType(source, 2131363374, "field 'mDialogText'", TextView.class);
    target.mBackground = Utils.findRequiredView(source, 2131362950, "field 'mBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressWithTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws.
    this.target = null;

    target.mDialogText = null;
    target.mBackground = null;
  }
}
